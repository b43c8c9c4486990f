/*
 * Supplies a shared statement with no placeholders that deletes every row of the notifications
 * table each time it is executed.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class NotificationDeleteAllStatement extends SharedSQLiteStatement {
    public NotificationDeleteAllStatement(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notifications";
    }
}
