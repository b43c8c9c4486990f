package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

public final class FindSiteCopyCallable implements Callable {
    public final SiteDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FindSiteCopyCallable(SiteDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        androidx.room.RoomDatabase database = dao.database;
        androidx.room.RoomSQLiteQuery sqlQuery = query;
        Integer beaconMinor = null;
        Object result = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, sqlQuery, false, null);
        try {
            // Columns are resolved by name, so the query must return id, distanceMeters, latitude,
            // longitude and beaconMinor.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int distanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
            int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int beaconMinorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
            // Extra rows are ignored, and no row at all yields null.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                float distance = cursor.getFloat(distanceIndex);
                String latitude = cursor.getString(latitudeIndex);
                String longitude = cursor.getString(longitudeIndex);
                // A NULL beaconMinor leaves the Site's value null rather than reading it as 0.
                if (!cursor.isNull(beaconMinorIndex)) {
                    beaconMinor = cursor.getInt(beaconMinorIndex);
                    result = beaconMinor;
                }
                Site site = new Site(id, distance, latitude, longitude, beaconMinor);
                result = site;
            }
            return result;
        } finally {
            // Cleanup happens in finally, whether reading succeeds or throws.
            cursor.close();
            query.release();
        }
    }
}
