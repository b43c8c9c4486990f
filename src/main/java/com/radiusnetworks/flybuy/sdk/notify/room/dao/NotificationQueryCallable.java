/*
 * Runs a prepared notifications query and maps each row to a Notification built from orderedIndex,
 * campaignId and an optional siteId. The callable releases the query it is given and closes the
 * cursor on both the success path and the failure path. Callers therefore must not release or
 * reuse that query afterwards.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationQueryCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public NotificationQueryCallable(NotificationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int orderedIndexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderedIndex");
            int campaignIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int siteIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
            ArrayList notifications = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int orderedIndex = cursor.getInt(orderedIndexColumn);
                int campaignId = cursor.getInt(campaignIdColumn);
                // getInt yields an int even for SQL NULL, so the isNull check is what keeps a
                // missing siteId as null instead of site 0.
                notifications.add(new Notification(orderedIndex, campaignId, cursor.isNull(siteIdColumn) ? null : Integer.valueOf(cursor.getInt(siteIdColumn))));
            }
            cursor.close();
            this.query.release();
            return notifications;
        } catch (Throwable th) {
            cursor.close();
            this.query.release();
            throw th;
        }
    }
}
