package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each result row to a Notification. Columns are found by name, so the query's column order
 * does not matter.
 */
public final class NotificationQueryCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public NotificationQueryCallable(NotificationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = Y0.b_2.c(this.dao.database, this.query, false, null);
        try {
            int orderedIndexColumn = Y0.a_2.d(cursor, "orderedIndex");
            int campaignIdColumn = Y0.a_2.d(cursor, "campaignId");
            int siteIdColumn = Y0.a_2.d(cursor, "siteId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int i = cursor.getInt(orderedIndexColumn);
                int i2 = cursor.getInt(campaignIdColumn);
                // isNull is checked first so a NULL siteId stays null rather than becoming a
                // number.
                arrayList.add(new Notification(i, i2, cursor.isNull(siteIdColumn) ? null : Integer.valueOf(cursor.getInt(siteIdColumn))));
            }
            cursor.close();
            this.query.o();
            return arrayList;
        } catch (Throwable th) {
            // Cursor and query are released on the failure path as well as on success.
            cursor.close();
            this.query.o();
            throw th;
        }
    }
}
