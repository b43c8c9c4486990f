/*
 * Supplies a shared DELETE on events with one placeholder, which EventDao.deleteByGuid binds to
 * the guid before running it in a transaction.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class EventDeleteByGuidStatement extends SharedSQLiteStatement {
    public EventDeleteByGuidStatement(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events WHERE guid = ?";
    }
}
