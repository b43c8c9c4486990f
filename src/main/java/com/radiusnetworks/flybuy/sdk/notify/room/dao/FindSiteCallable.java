package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

public final class FindSiteCallable implements Callable {
    public final SiteDaoImpl dao;
    public final androidx.room.A_2 query;

    public FindSiteCallable(SiteDaoImpl dao, androidx.room.A_2 query) {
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
            // Indices are looked up by name once before reading; the query must select all five
            // columns.
            int idIndex = Y0.a_2.d(cursor, "id");
            int distanceIndex = Y0.a_2.d(cursor, "distanceMeters");
            int latitudeIndex = Y0.a_2.d(cursor, "latitude");
            int longitudeIndex = Y0.a_2.d(cursor, "longitude");
            int beaconMinorIndex = Y0.a_2.d(cursor, "beaconMinor");
            // Only the first row is read; an empty result returns null.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                float distance = cursor.getFloat(distanceIndex);
                String latitude = cursor.getString(latitudeIndex);
                String longitude = cursor.getString(longitudeIndex);
                // beaconMinor is nullable: it is read only when the column is not NULL, otherwise
                // the Site gets null.
                if (!cursor.isNull(beaconMinorIndex)) {
                    beaconMinor = cursor.getInt(beaconMinorIndex);
                    result = beaconMinor;
                }
                Site site = new Site(id, distance, latitude, longitude, beaconMinor);
                result = site;
            }
            return result;
        } finally {
            // Runs in finally, so the cursor is closed even when reading throws.
            cursor.close();
            query.o();
        }
    }
}
