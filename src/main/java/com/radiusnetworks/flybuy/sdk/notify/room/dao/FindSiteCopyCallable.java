package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

public final class FindSiteCopyCallable implements Callable {
    public final SiteDaoImpl dao;
    public final androidx.room.A_2 query;

    public FindSiteCopyCallable(SiteDaoImpl dao, androidx.room.A_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        androidx.room.w_2 database = dao.database;
        androidx.room.A_2 sqlQuery = query;
        Integer beaconMinor = null;
        Object result = null;
        Cursor cursor = Y0.b_2.c(database, sqlQuery, false, null);
        try {
            // Columns are resolved by name, so the query must return id, distanceMeters, latitude,
            // longitude and beaconMinor.
            int idIndex = Y0.a_2.d(cursor, "id");
            int distanceIndex = Y0.a_2.d(cursor, "distanceMeters");
            int latitudeIndex = Y0.a_2.d(cursor, "latitude");
            int longitudeIndex = Y0.a_2.d(cursor, "longitude");
            int beaconMinorIndex = Y0.a_2.d(cursor, "beaconMinor");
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
            query.o();
        }
    }
}
