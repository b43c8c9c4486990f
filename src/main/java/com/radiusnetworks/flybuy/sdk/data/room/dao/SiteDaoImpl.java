/*
 * Implements the SiteDao queries by hand against the core database. Reads go through a pooled Room
 * query and the shared readSites mapper, and deletes and inserts each run in their own transaction
 * with the statement or adapter built in the constructor. Both all and allLiveData map the whole
 * table through readSites, so a column change has to be made there, in SiteInsertAdapter and in
 * the schema checks together. all, deleteAll and insertAll assert that they are not inside a
 * suspending transaction before touching the database.
 */
package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Site DAO of the core database. Its adapter and statement are created once per database; the
 * pickup config is kept as JSON text.
 */
public final class SiteDaoImpl implements SiteDao {
    /**
     * Every query, statement and transaction in this class goes through this database.
     */
    public final RoomDatabase database;
    public final SiteInsertAdapter siteInsertionAdapter;
    public final SiteDeleteAllStatement siteDeleteAllStatement;

    public SiteDaoImpl(RoomDatabase database) {
        this.database = database;
        // Built once here and reused by each insertAll call, so its compiled insert statement is
        // shared instead of being prepared again for every call.
        this.siteInsertionAdapter = new SiteInsertAdapter(database);
        this.siteDeleteAllStatement = new SiteDeleteAllStatement(database);
    }

    @Override
    public final List<Site> all() {
        // Taken from Room's query pool with no bind arguments; the finally block below must
        // release it, after the cursor is closed, so the pool gets it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sites", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return readSites(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final LiveData<List<Site>> allLiveData() {
        // Unlike in all, this query is not released after each run: the callable re-runs it on
        // every table change and releases it only when the callable itself is finalized.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sites", 0);
        // Runs again on every change to the sites table while the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[] { "sites" }, false, new Callable<List<Site>>() {
            @Override
            public List<Site> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return readSites(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final void deleteAll() {
        // The statement is acquired before the transaction and released after it ends, whether the
        // delete succeeds or throws; if setTransactionSuccessful is not reached the delete is
        // rolled back.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = siteDeleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            siteDeleteAllStatement.release(statement);
        }
    }

    @Override
    public final void insertAll(Site... sites) {
        database.assertNotSuspendingTransaction();
        // All sites of one call are written in a single transaction, so a failure partway rolls
        // back every row of that call; a site whose id is already stored replaces the old row.
        database.beginTransaction();
        try {
            siteInsertionAdapter.insert(sites);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Column indexes are looked up by name once per cursor, so the physical column order does not
     * matter; a column that is missing makes the lookup throw instead of reading wrong data.
     */
    private static List<Site> readSites(Cursor cursor) {
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
        int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
        int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geofenceRadiusMeters");
        int pickupConfigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickupConfig");
        List<Site> sites = new ArrayList<>(cursor.getCount());
        Gson gson = new Gson();
        while (cursor.moveToNext()) {
            // SQL NULL is kept as null instead of being read as 0.0; for example a row stored with
            // a NULL latitude gives a Site whose geofence and location are both null.
            Double latitude = cursor.isNull(latitudeIndex) ? null : cursor.getDouble(latitudeIndex);
            Double longitude = cursor.isNull(longitudeIndex) ? null : cursor.getDouble(longitudeIndex);
            Float radius = cursor.isNull(radiusIndex) ? null : cursor.getFloat(radiusIndex);
            // The column holds the JSON that SiteInsertAdapter wrote with Gson and is declared NOT
            // NULL in the schema.
            PickupConfig pickupConfig = gson.fromJson(cursor.getString(pickupConfigIndex), PickupConfig.class);
            sites.add(new Site(cursor.getInt(idIndex), latitude, longitude, radius, pickupConfig));
        }
        return sites;
    }
}
