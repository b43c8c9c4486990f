/*
 * Gives Room's open helper the version-5 schema for the notify database. It holds the SQL that
 * creates and drops five tables plus `room_master_table`, and hooks that forward create, open and
 * destructive-migration events to callbacks read from the `NotifyDatabase_Impl` instance. It also
 * has a schema check that compares each expected table with the one actually on disk. The table
 * definitions here must match those the 4-to-5 migration produces, so that fresh and upgraded
 * databases pass the same validation.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class NotifyDatabaseOpenCallback extends RoomOpenHelper.Delegate {

    /**
     * Database object whose callback lists are read in each hook and to which an opened connection
     * is attached.
     */
    public final NotifyDatabase_Impl database;

    public NotifyDatabaseOpenCallback(final NotifyDatabase_Impl notifyDatabase) {
        // Schema version 5 matches the target of the 4-to-5 migration; changing any table here
        // needs a new version and migration.
        super(5);
        database = notifyDatabase;
    }

    @Override
    public final void createAllTables(final SupportSQLiteDatabase db) {
        // `orderedIndex` is the key, and `siteId` is the only nullable column in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, PRIMARY KEY(`orderedIndex`))");
        // This DDL must stay identical to the `_new_campaigns` DDL in the migration, including the
        // quoted default, or migrated databases fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL, `isDeferred` INTEGER NOT NULL, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `occurredAt` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        // Room stores the schema identity hash in this bookkeeping table and compares it on open
        // to detect a schema change without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps a single row, so running this again
        // overwrites the hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04b562dd6cf24c85087c508c8446276b')");
    }

    @Override
    public final void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on partly built databases; `room_master_table` is left in place.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `campaigns`");
        db.execSQL("DROP TABLE IF EXISTS `sites`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `trigger_events`");

        // The loop runs only when a non-null list is returned, and each element is cast unchecked
        // to `RoomDatabase.Callback`.
        final List mCallbacks = NotifyDatabase_Impl.callbacksForDrop(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                // Callbacks hear about the destructive migration only after all five tables are
                // already gone.
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(final SupportSQLiteDatabase db) {
        // Runs after the tables exist, so `onCreate` callbacks can write initial data.
        final List mCallbacks = NotifyDatabase_Impl.callbacksForCreate(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(final SupportSQLiteDatabase db) {
        // Attaching the connection and starting invalidation tracking come before the user
        // callbacks, so those callbacks run against a database that already holds this connection.
        NotifyDatabase_Impl.attachDatabase(database, db);
        NotifyDatabase_Impl.initInvalidationTracker(database, db);

        final List mCallbacks = NotifyDatabase_Impl.callbacksForOpen(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration statements run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Arguments to `TableInfo.Column` are name, type affinity, NOT NULL, primary-key position
        // (1 for the key, 0 otherwise), default SQL and creation source.
        final HashMap _columnsNotifications = new HashMap(3);
        _columnsNotifications.put("orderedIndex", new TableInfo.Column("orderedIndex", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // `TableInfo.read` describes the table as it exists, and `equals` compares columns,
        // foreign keys and indices; this table expects none of the last two.
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");

        if (!_infoNotifications.equals(_existingNotifications)) {
            // Validation stops at the first mismatch, naming the table, its entity class, and the
            // expected and found descriptions; later tables are not checked.
            return new RoomOpenHelper.ValidationResult(false, "notifications(com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications);
        }

        final HashMap _columnsCampaigns = new HashMap(11);
        _columnsCampaigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCampaigns.put("startDay", new TableInfo.Column("startDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("endDay", new TableInfo.Column("endDay", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("repeatability", new TableInfo.Column("repeatability", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("geofenceRadiusMeters", new TableInfo.Column("geofenceRadiusMeters", "INTEGER", false, 0, null, 1));
        _columnsCampaigns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsCampaigns.put("deferOnPickup", new TableInfo.Column("deferOnPickup", "INTEGER", true, 0, null, 1));
        _columnsCampaigns.put("isDeferred", new TableInfo.Column("isDeferred", "INTEGER", true, 0, null, 1));
        // The default is the quoted SQL literal `'geofence'`, because that text is what the DDL
        // declares and what the read description carries; a value without quotes would not compare
        // equal.
        _columnsCampaigns.put("regionType", new TableInfo.Column("regionType", "TEXT", true, 0, "'geofence'", 1));
        _columnsCampaigns.put("beaconUUID", new TableInfo.Column("beaconUUID", "TEXT", false, 0, null, 1));
        _columnsCampaigns.put("beaconMajor", new TableInfo.Column("beaconMajor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysCampaigns = new HashSet(0);
        final HashSet _indicesCampaigns = new HashSet(0);
        final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final TableInfo _existingCampaigns = TableInfo.read(db, "campaigns");

        if (!_infoCampaigns.equals(_existingCampaigns)) {
            return new RoomOpenHelper.ValidationResult(false, "campaigns(com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign).\n Expected:\n" + _infoCampaigns + "\n Found:\n" + _existingCampaigns);
        }

        final HashMap _columnsSites = new HashMap(5);
        _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // `distanceMeters` is REAL and non-null, so a version-4 `sites` column with another
        // affinity would fail this check even after migration.
        _columnsSites.put("distanceMeters", new TableInfo.Column("distanceMeters", "REAL", true, 0, null, 1));
        _columnsSites.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
        _columnsSites.put("beaconMinor", new TableInfo.Column("beaconMinor", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSites = new HashSet(0);
        final HashSet _indicesSites = new HashSet(0);
        final TableInfo _infoSites = new TableInfo("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        final TableInfo _existingSites = TableInfo.read(db, "sites");

        if (!_infoSites.equals(_existingSites)) {
            return new RoomOpenHelper.ValidationResult(false, "sites(com.radiusnetworks.flybuy.sdk.notify.room.domain.Site).\n Expected:\n" + _infoSites + "\n Found:\n" + _existingSites);
        }

        final HashMap _columnsEvents = new HashMap(5);
        _columnsEvents.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEvents.put("occurredAt", new TableInfo.Column("occurredAt", "TEXT", true, 0, null, 1));
        _columnsEvents.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEvents = new HashSet(0);
        final HashSet _indicesEvents = new HashSet(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");

        if (!_infoEvents.equals(_existingEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "events(com.radiusnetworks.flybuy.sdk.notify.room.domain.Event).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents);
        }

        final HashMap _columnsTriggerEvents = new HashMap(2);
        // `campaignId` is the key here, so each campaign has at most one `lastTriggeredAt` row.
        _columnsTriggerEvents.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 1, null, 1));
        _columnsTriggerEvents.put("lastTriggeredAt", new TableInfo.Column("lastTriggeredAt", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTriggerEvents = new HashSet(0);
        final HashSet _indicesTriggerEvents = new HashSet(0);
        final TableInfo _infoTriggerEvents = new TableInfo("trigger_events", _columnsTriggerEvents, _foreignKeysTriggerEvents, _indicesTriggerEvents);
        final TableInfo _existingTriggerEvents = TableInfo.read(db, "trigger_events");

        if (!_infoTriggerEvents.equals(_existingTriggerEvents)) {
            return new RoomOpenHelper.ValidationResult(false, "trigger_events(com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent).\n Expected:\n" + _infoTriggerEvents + "\n Found:\n" + _existingTriggerEvents);
        }

        // Reached only when all five tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
