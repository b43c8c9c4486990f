/*
 * Deletes a notification row by its orderedIndex primary key.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

public final class NotificationDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public NotificationDeleteAdapter(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `notifications` WHERE `orderedIndex` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Only the key is bound, at index 1 to match the single placeholder, so the entity's other
        // fields never affect which row goes.
        statement.bindLong(1, ((Notification) entity).orderedIndex);
    }
}
