/*
 * Concrete Room database for the notify schema. It supplies the open helper, the invalidation
 * tracker over its five tables, the automatic migrations and lazily created DAOs. Each DAO
 * accessor builds its implementation on first use under the instance lock and caches it in a
 * volatile field, so later calls skip locking. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDaoImpl;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDaoImpl;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteDaoImpl;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotifyDatabase_Impl extends NotifyDatabase {
    /**
     * Volatile, so a DAO published under the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile CampaignDaoImpl campaignDao;

    public volatile NotificationDaoImpl notificationDao;

    public volatile TriggerEventDaoImpl triggerEventDao;


    public volatile EventDao eventDao;


    public volatile SiteDaoImpl siteDao;


    // Static accessors to the protected RoomDatabase state.
    public static List callbacksForDrop(NotifyDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void attachDatabase(NotifyDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbacksForCreate(NotifyDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(NotifyDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksForOpen(NotifyDatabase_Impl impl) {
        return impl.mCallbacks;
    }


    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observers are told about changes to these five tables; there are no shadow tables or
        // views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "notifications", "campaigns", "sites", "events", "trigger_events" });
    }


    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed, since the deletes and
        // VACUUM block on disk.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // All five deletes commit together, so a failure leaves every table as it was.
            beginTransaction();
            _db.execSQL("DELETE FROM `notifications`");
            _db.execSQL("DELETE FROM `campaigns`");
            _db.execSQL("DELETE FROM `sites`");
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `trigger_events`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file and VACUUM shrinks it. VACUUM is skipped while an outer transaction is still
            // open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction())
                _db.execSQL("VACUUM");
        }
    }


    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback handles create, open and migration work; the two strings are the schema
        // identity hashes RoomOpenHelper checks against the one stored in the file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new NotifyDatabaseOpenCallback(this), "04b562dd6cf24c85087c508c8446276b", "5d6498f6dd182b7ff28e9024becf958d");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }


    @Override
    public final CampaignDao campaignDao() {
        // This is the unlocked fast path; the second null check under the lock keeps two racing
        // callers from building two DAOs, and the other accessors follow the same pattern.
        if (this.campaignDao != null)
            return this.campaignDao;
        synchronized (this) {
            if (this.campaignDao == null)
                this.campaignDao = new CampaignDaoImpl(this);
            return this.campaignDao;
        }
    }


    @Override
    public final EventDao eventDao() {
        if (this.eventDao != null)
            return this.eventDao;
        synchronized (this) {
            if (this.eventDao == null)
                this.eventDao = new EventDao(this);
            return this.eventDao;
        }
    }


    @Override
    public final NotificationDao notificationDao() {
        if (this.notificationDao != null)
            return this.notificationDao;
        synchronized (this) {
            if (this.notificationDao == null)
                this.notificationDao = new NotificationDaoImpl(this);
            return this.notificationDao;
        }
    }


    @Override
    public final SiteDao siteDao() {
        if (this.siteDao != null)
            return this.siteDao;
        synchronized (this) {
            if (this.siteDao == null)
                this.siteDao = new SiteDaoImpl(this);
            return this.siteDao;
        }
    }


    @Override
    public final TriggerEventDao triggerEventDao() {
        if (this.triggerEventDao != null)
            return this.triggerEventDao;
        synchronized (this) {
            if (this.triggerEventDao == null)
                this.triggerEventDao = new TriggerEventDaoImpl(this);
            return this.triggerEventDao;
        }
    }


    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        ArrayList<Migration> _autoMigrations = new ArrayList<>();
        // Migration3To4 covers version 3 to 4 here; the manual migrations added through the
        // builder cover the earlier versions.
        _autoMigrations.add(new Migration3To4());
        _autoMigrations.add(new NotifyDatabaseMigration4To5());
        return _autoMigrations;
    }


    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // The set is empty because no automatic migration needs a spec instance supplied through
        // the builder.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }


    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, telling Room that none of them needs a type converter
        // supplied from outside.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TriggerEventDao.class, Collections.emptyList());
        _typeConvertersMap.put(CampaignDao.class, Collections.emptyList());
        _typeConvertersMap.put(SiteDao.class, Collections.emptyList());
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
