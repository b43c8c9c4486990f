/*
 * Supplies a shared statement with no arguments that deletes every row of the events table each
 * time it is acquired and executed.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class EventDeleteAllStatement extends SharedSQLiteStatement {
    public EventDeleteAllStatement(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events";
    }
}
