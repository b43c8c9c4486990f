/*
 * Room's concrete AppDatabase: it builds the open helper around AppDatabaseOpenCallback, sets up
 * invalidation tracking for the sites table and hands out a single SiteDaoImpl.
 * AppDatabaseOpenCallback is not a RoomDatabase subclass, so it reaches the protected callbacks,
 * database handle and tracker setup through the three static accessors here.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.radiusnetworks.flybuy.sdk.data.room.dao.SiteDao;
import com.radiusnetworks.flybuy.sdk.data.room.dao.SiteDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation of AppDatabase, with its one table. The DAO field is volatile and
 * filled at most once.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the first siteDao call; volatile so that a thread which sees it non-null also
     * sees a fully built DAO.
     */
    public volatile SiteDaoImpl siteDao;

    // Static accessors to the protected RoomDatabase state.
    public static List callbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only the sites table is watched, which is what makes SiteDaoImpl.allLiveData run its
        // query again when sites change.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sites");
    }

    @Override
    public final void clearAllTables() {
        // Must run off the main thread; the delete runs in a transaction, and the checkpoint and
        // VACUUM in the finally block run even when the delete fails.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `sites`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction())
                _db.execSQL("VACUUM");
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same hash is passed as both identity and legacy identity and must match the value
        // createAllTables stores in room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenCallback(this), "e3342244526d81c498729310b147eb0e", "e3342244526d81c498729310b147eb0e");
        // File name and helper factory come from the builder's configuration, so the file opened
        // is the one AppDatabase.getInstance names.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final SiteDao siteDao() {
        // Double-checked: the unsynchronized read serves every call after the first, and the
        // recheck under the lock makes two first callers share one DAO.
        if (this.siteDao != null)
            return this.siteDao;
        synchronized (this) {
            if (this.siteDao == null)
                this.siteDao = new SiteDaoImpl(this);
            return this.siteDao;
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations or required specs; a version change is handled by the destructive
        // fallback set in AppDatabase.getInstance.
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // SiteDao declares no type converters; the pickup config is converted to and from JSON
        // with Gson inside the DAO and the insert adapter.
        _typeConvertersMap.put(SiteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
