/*
 * Binds a notification's three columns into an insert that skips any row whose orderedIndex is
 * already stored.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

public final class NotificationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NotificationInsertAdapter(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR IGNORE keeps the existing row instead of replacing it, so inserting index 5 a second
        // time leaves the stored campaign and site unchanged.
        return "INSERT OR IGNORE INTO `notifications` (`orderedIndex`,`campaignId`,`siteId`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        Notification notification = (Notification) entity;
        statement.bindLong(1, notification.orderedIndex);
        statement.bindLong(2, notification.campaignId);
        Integer siteId = notification.siteId;
        // A missing siteId is stored as SQL NULL, which the nullable column accepts.
        if (siteId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, siteId.intValue());
        }
    }
}
