/*
 * Runs a prepared site query on the DAO's database and maps the first result row into a Site, or
 * returns null when there are no rows. The query is released when the call ends, so each instance
 * serves one call.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;

public final class FindSiteCallable implements Callable {
    public final SiteDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FindSiteCallable(SiteDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Integer beaconMinor = null;
        Site result = null;
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the query must select all
            // five.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int distanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distanceMeters");
            int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int beaconMinorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "beaconMinor");
            // Rows after the first are ignored.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                float distance = cursor.getFloat(distanceIndex);
                String latitude = cursor.getString(latitudeIndex);
                String longitude = cursor.getString(longitudeIndex);
                // The isNull check keeps a NULL column as a null Integer instead of relying on
                // what getInt returns for NULL.
                if (!cursor.isNull(beaconMinorIndex)) {
                    beaconMinor = cursor.getInt(beaconMinorIndex);
                }
                result = new Site(id, distance, latitude, longitude, beaconMinor);
            }
            return result;
        } finally {
            // finally closes the cursor and releases the query even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
