/*
 * Stores Event rows in the events table with blocking calls rather than suspend functions. insert
 * writes through EventInsertionAdapter, getAll maps every row back to an Event, and deleteByGuid
 * runs a shared DELETE statement. Each write opens and closes its own transaction. Each method
 * first calls Room's check against blocking use from within a suspending transaction.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.notify.model.EventName;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EventDao {
    public final TimeConverters converters = new TimeConverters();
    public final RoomDatabase database;
    public final EventDeleteByGuidStatement eventDeleteByGuidStatement;
    public final EventInsertionAdapter eventInsertionAdapter;

    public EventDao(NotifyDatabase database) {
        this.database = database;
        this.eventInsertionAdapter = new EventInsertionAdapter(this, database);
        this.eventDeleteByGuidStatement = new EventDeleteByGuidStatement(database);
        new EventDeleteAllStatement(database);
    }

    public final void insert(Event event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter's SQL is INSERT OR REPLACE, so inserting an event whose key already
            // exists overwrites that row instead of failing.
            eventInsertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final List<Event> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        database.assertNotSuspendingTransaction();
        // The cursor is opened with no cancellation signal; the finally closes it and releases the
        // pooled query even if mapping a row throws.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int occurredAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occurredAt");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int paramsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "params");
            List<Event> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // EventName.valueOf throws on a name that is not in the enum, which aborts the
                // whole read. params come back through Gson as a raw Map, so JSON numbers are read
                // as Double; a stored {"count":2} yields 2.0.
                result.add(new Event(
                        cursor.getString(guidIndex),
                        EventName.valueOf(cursor.getString(nameIndex)),
                        TimeConverters.stringToOffsetDateTime(cursor.getString(occurredAtIndex)),
                        cursor.getInt(campaignIdIndex),
                        new Gson().fromJson(cursor.getString(paramsIndex), Map.class)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void deleteByGuid(String guid) {
        database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts. The outer finally returns
        // it only after the transaction has ended, on success or failure.
        SupportSQLiteStatement statement = eventDeleteByGuidStatement.acquire();
        statement.bindString(1, guid);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            eventDeleteByGuidStatement.release(statement);
        }
    }
}
