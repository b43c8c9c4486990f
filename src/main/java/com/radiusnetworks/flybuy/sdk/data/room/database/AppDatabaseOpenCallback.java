/*
 * Room's open-helper delegate for the core database at schema version 1: RoomOpenHelper calls it
 * to create the schema in a new file, to drop it on a destructive migration and to check it on
 * open. Each lifecycle step also notifies the RoomDatabase callbacks, which it reaches through the
 * static accessors of AppDatabase_Impl because those fields are protected in RoomDatabase. The
 * table built in createAllTables, the columns listed in onValidateSchema and the identity hash
 * shared with AppDatabase_Impl.createOpenHelper must all describe the same schema.
 */
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and checks the sites table, and hands create, open and drop events to the
 * callbacks registered on AppDatabase_Impl.
 */
public final class AppDatabaseOpenCallback extends RoomOpenHelper.Delegate {

    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(final AppDatabase_Impl appDatabase) {
        // 1 is the schema version; a stored database with another version goes through migration,
        // which for AppDatabase falls back to dropping and recreating the tables.
        super(1);
        database = appDatabase;
    }

    @Override
    public final void createAllTables(final SupportSQLiteDatabase db) {
        // Latitude, longitude and radius are nullable so sites without coordinates can be stored;
        // id is the primary key, which is what lets INSERT OR REPLACE overwrite a stored site with
        // the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`id` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `geofenceRadiusMeters` REAL, `pickupConfig` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the one given to RoomOpenHelper in
        // AppDatabase_Impl.createOpenHelper, or opening the database reports a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3342244526d81c498729310b147eb0e')");
    }

    @Override
    public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sites`");
        final List mCallbacks = AppDatabase_Impl.callbacks(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(final SupportSQLiteDatabase db) {
        final List mCallbacks = AppDatabase_Impl.callbacks(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(final SupportSQLiteDatabase db) {
        // The database handle and the invalidation tracker are set up before the registered
        // callbacks run, so a callback that queries through the DAO finds an open database whose
        // changes are tracked.
        AppDatabase_Impl.setDatabase(database, db);
        AppDatabase_Impl.initInvalidationTracker(database, db);
        final List mCallbacks = AppDatabase_Impl.callbacks(database);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are dropped before any migration; this schema has no FTS
        // tables, so nothing is lost.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    /** The live sites table must have exactly the columns createAllTables makes. */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each entry gives name, type, NOT NULL flag, primary-key position (1 only for id) and no
        // default, mirroring createAllTables; any difference, such as pickupConfig becoming
        // nullable, fails the check and puts both schemas in the message.
        final HashMap<String, TableInfo.Column> _columnsSites = new HashMap<>(5);
        _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("geofenceRadiusMeters", new TableInfo.Column("geofenceRadiusMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("pickupConfig", new TableInfo.Column("pickupConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSites = new TableInfo("sites", _columnsSites, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingSites = TableInfo.read(db, "sites");
        if (!_infoSites.equals(_existingSites)) {
            return new RoomOpenHelper.ValidationResult(false, "sites(com.radiusnetworks.flybuy.sdk.data.room.domain.Site).\n Expected:\n" + _infoSites + "\n Found:\n" + _existingSites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
