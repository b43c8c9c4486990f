package com.radiusnetworks.flybuy.sdk.notify.room.database;

import androidx.room.w_2;
import androidx.room.z_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and checks the five notify tables, and hands create, open and drop events to the
 * callback lists kept on NotifyDatabase_Impl.
 */
public final class NotifyDatabaseOpenCallback extends z_2.b_2 {

    public final NotifyDatabase_Impl database;

    public NotifyDatabaseOpenCallback(final NotifyDatabase_Impl notifyDatabase) {
        super(5);
        database = notifyDatabase;
    }

    @Override
    public final void createAllTables(final a1.g_2 db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables. Each
        // definition must match the expected columns built in onValidateSchema, or that check
        // fails.
        db.D("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, PRIMARY KEY(`orderedIndex`))");
        db.D("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL, `isDeferred` INTEGER NOT NULL, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        db.D("CREATE TABLE IF NOT EXISTS `sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        db.D("CREATE TABLE IF NOT EXISTS `events` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `occurredAt` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        db.D("CREATE TABLE IF NOT EXISTS `trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, overwritten rather than
        // duplicated on repeat runs.
        db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04b562dd6cf24c85087c508c8446276b')");
    }

    @Override
    public final void dropAllTables(final a1.g_2 db) {
        // IF EXISTS lets this run on a partly created file. room_master_table is left in place.
        db.D("DROP TABLE IF EXISTS `notifications`");
        db.D("DROP TABLE IF EXISTS `campaigns`");
        db.D("DROP TABLE IF EXISTS `sites`");
        db.D("DROP TABLE IF EXISTS `events`");
        db.D("DROP TABLE IF EXISTS `trigger_events`");

        // A null list means no callbacks are registered. They run only after every table is
        // dropped.
        final List mCallbacks = NotifyDatabase_Impl.callbacksForDrop(database);
        if (mCallbacks != null) {
            for (w_2.b_2 callback : (List<w_2.b_2>) mCallbacks) {
                callback.b(db);
            }
        }
    }

    @Override
    public final void onCreate(final a1.g_2 db) {
        final List mCallbacks = NotifyDatabase_Impl.callbacksForCreate(database);
        if (mCallbacks != null) {
            for (w_2.b_2 callback : (List<w_2.b_2>) mCallbacks) {
                callback.a(db);
            }
        }
    }

    @Override
    public final void onOpen(final a1.g_2 db) {
        // Attaching and tracker setup come first, so open callbacks always run against a prepared
        // instance.
        NotifyDatabase_Impl.attachDatabase(database, db);
        NotifyDatabase_Impl.initInvalidationTracker(database, db);

        final List mCallbacks = NotifyDatabase_Impl.callbacksForOpen(database);
        if (mCallbacks != null) {
            for (w_2.b_2 callback : (List<w_2.b_2>) mCallbacks) {
                callback.c(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(final a1.g_2 db) {
        Y0.b_2.b(db);
    }

    /**
     * Nothing runs after a migration.
     */
    @Override
    public final void onPostMigrate(final a1.g_2 db) {
    }

    /**
     * Compares the live tables one by one and returns at the first mismatch. The message names the
     * table and shows the expected and found definitions. Only when all five match is true
     * returned, with no message.
     */
    @Override
    public final z_2.c_2 onValidateSchema(final a1.g_2 db) {
        final HashMap _columnsNotifications = new HashMap(3);
        _columnsNotifications.put("orderedIndex", new Y0.f_2.a_2("orderedIndex", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("campaignId", new Y0.f_2.a_2("campaignId", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("siteId", new Y0.f_2.a_2("siteId", "INTEGER", false, 0, null, 1));
        // Empty because the DDL declares no foreign keys or indices. Adding one there without
        // adding it here makes validation fail.
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final Y0.f_2 _infoNotifications = new Y0.f_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final Y0.f_2 _existingNotifications = Y0.f_2.a(db, "notifications");

        if (!_infoNotifications.equals(_existingNotifications)) {
            return new z_2.c_2(false, "notifications(com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications);
        }

        // Eleven entries, one per column of `campaigns` in createAllTables and in the 4-to-5
        // migration.
        final HashMap _columnsCampaigns = new HashMap(11);
        _columnsCampaigns.put("id", new Y0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCampaigns.put("startDay", new Y0.f_2.a_2("startDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("endDay", new Y0.f_2.a_2("endDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("repeatability", new Y0.f_2.a_2("repeatability", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("geofenceRadiusMeters", new Y0.f_2.a_2("geofenceRadiusMeters", "INTEGER", false, 0, null, 1));
        _columnsCampaigns.put("content", new Y0.f_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("deferOnPickup", new Y0.f_2.a_2("deferOnPickup", "INTEGER", true, 0, null, 1));
        _columnsCampaigns.put("isDeferred", new Y0.f_2.a_2("isDeferred", "INTEGER", true, 0, null, 1));
        // The default keeps its SQL quotes, `'geofence'`, exactly as it appears in the DDL.
        _columnsCampaigns.put("regionType", new Y0.f_2.a_2("regionType", "TEXT", true, 0, "'geofence'", 1));
        _columnsCampaigns.put("beaconUUID", new Y0.f_2.a_2("beaconUUID", "TEXT", false, 0, null, 1));
        _columnsCampaigns.put("beaconMajor", new Y0.f_2.a_2("beaconMajor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysCampaigns = new HashSet(0);
        final HashSet _indicesCampaigns = new HashSet(0);
        final Y0.f_2 _infoCampaigns = new Y0.f_2("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final Y0.f_2 _existingCampaigns = Y0.f_2.a(db, "campaigns");

        if (!_infoCampaigns.equals(_existingCampaigns)) {
            return new z_2.c_2(false, "campaigns(com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign).\n Expected:\n" + _infoCampaigns + "\n Found:\n" + _existingCampaigns);
        }

        final HashMap _columnsSites = new HashMap(5);
        _columnsSites.put("id", new Y0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSites.put("distanceMeters", new Y0.f_2.a_2("distanceMeters", "REAL", true, 0, null, 1));
        _columnsSites.put("latitude", new Y0.f_2.a_2("latitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("longitude", new Y0.f_2.a_2("longitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("beaconMinor", new Y0.f_2.a_2("beaconMinor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSites = new HashSet(0);
        final HashSet _indicesSites = new HashSet(0);
        final Y0.f_2 _infoSites = new Y0.f_2("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        final Y0.f_2 _existingSites = Y0.f_2.a(db, "sites");

        if (!_infoSites.equals(_existingSites)) {
            return new z_2.c_2(false, "sites(com.radiusnetworks.flybuy.sdk.notify.room.domain.Site).\n Expected:\n" + _infoSites + "\n Found:\n" + _existingSites);
        }

        final HashMap _columnsEvents = new HashMap(5);
        _columnsEvents.put("guid", new Y0.f_2.a_2("guid", "TEXT", true, 1, null, 1));
        _columnsEvents.put("name", new Y0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsEvents.put("occurredAt", new Y0.f_2.a_2("occurredAt", "TEXT", true, 0, null, 1));
        _columnsEvents.put("campaignId", new Y0.f_2.a_2("campaignId", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("params", new Y0.f_2.a_2("params", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEvents = new HashSet(0);
        final HashSet _indicesEvents = new HashSet(0);
        final Y0.f_2 _infoEvents = new Y0.f_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final Y0.f_2 _existingEvents = Y0.f_2.a(db, "events");

        if (!_infoEvents.equals(_existingEvents)) {
            return new z_2.c_2(false, "events(com.radiusnetworks.flybuy.sdk.notify.room.domain.Event).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents);
        }

        final HashMap _columnsTriggerEvents = new HashMap(2);
        _columnsTriggerEvents.put("campaignId", new Y0.f_2.a_2("campaignId", "INTEGER", true, 1, null, 1));
        _columnsTriggerEvents.put("lastTriggeredAt", new Y0.f_2.a_2("lastTriggeredAt", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTriggerEvents = new HashSet(0);
        final HashSet _indicesTriggerEvents = new HashSet(0);
        final Y0.f_2 _infoTriggerEvents = new Y0.f_2("trigger_events", _columnsTriggerEvents, _foreignKeysTriggerEvents, _indicesTriggerEvents);
        final Y0.f_2 _existingTriggerEvents = Y0.f_2.a(db, "trigger_events");

        if (!_infoTriggerEvents.equals(_existingTriggerEvents)) {
            return new z_2.c_2(false, "trigger_events(com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent).\n Expected:\n" + _infoTriggerEvents + "\n Found:\n" + _existingTriggerEvents);
        }

        return new z_2.c_2(true, null);
    }
}
