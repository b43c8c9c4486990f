/*
 * Updates notification rows matched by orderedIndex, rewriting all three stored columns from a
 * Notification entity.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

public final class NotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public NotificationUpdateAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's change and throw, instead of
        // silently skipping the row.
        return "UPDATE OR ABORT `notifications` SET `orderedIndex` = ?,`campaignId` = ?,`siteId` = ? WHERE `orderedIndex` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        Notification notification = (Notification) entity;
        statement.bindLong(1, notification.orderedIndex);
        statement.bindLong(2, notification.campaignId);
        Integer siteId = notification.siteId;
        if (siteId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, siteId.intValue());
        }
        // orderedIndex fills both SET and WHERE, so the key never changes. For example,
        // Notification(3, 7, null) runs SET orderedIndex=3, campaignId=7, siteId=NULL WHERE
        // orderedIndex=3. If no row has that index, nothing is updated and no error is raised.
        statement.bindLong(4, notification.orderedIndex);
    }
}
