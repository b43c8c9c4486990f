/*
 * Runs a prepared trigger_events query and builds one TriggerEvent per row from campaignId and
 * lastTriggeredAt. It releases the query it receives and closes the cursor whether the loop
 * finishes or throws. Callers therefore have to hand over a fresh query for each call.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TriggerEventQueryCallable implements Callable {
    public final TriggerEventDaoImpl dao;
    public final RoomSQLiteQuery query;

    public TriggerEventQueryCallable(TriggerEventDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        String lastTriggeredAtText;
        Instant instant;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int campaignIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int lastTriggeredAtColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastTriggeredAt");
            ArrayList triggerEvents = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int campaignId = cursor.getInt(campaignIdColumn);
                // A NULL column is turned into a null string explicitly and passed to the
                // converter like any other value.
                if (cursor.isNull(lastTriggeredAtColumn)) {
                    lastTriggeredAtText = null;
                } else {
                    lastTriggeredAtText = cursor.getString(lastTriggeredAtColumn);
                }
                instant = TimeConverters.stringToInstant(lastTriggeredAtText);
                if (instant != null) {
                    triggerEvents.add(new TriggerEvent(campaignId, instant));
                } else {
                    // A row without a usable time aborts the whole call, and the rows already
                    // mapped are discarded.
                    throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                }
            }
            cursor.close();
            this.query.release();
            return triggerEvents;
        } catch (Throwable th) {
            cursor.close();
            this.query.release();
            throw th;
        }
    }
}
