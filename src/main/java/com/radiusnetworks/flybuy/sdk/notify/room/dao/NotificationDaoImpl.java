package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.x_2;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

/**
 * DAO for notifications. It keeps its statement objects for its lifetime, and they are built
 * against the same database that runs its transactions.
 */
public final class NotificationDaoImpl implements TriggerEventDao {
    public final androidx.room.w_2 database;
    public final NotificationUpdateAdapter clearStatement;
    public final NotificationDeleteAllStatement deleteStatement;
    public final NotificationInsertAdapter insertStatement;

    public NotificationDaoImpl(NotifyDatabase __db) {
        this.database = __db;
        this.insertStatement = new NotificationInsertAdapter(__db);
        new NotificationDeleteAdapter(__db);
        this.clearStatement = new NotificationUpdateAdapter(__db);
        this.deleteStatement = new NotificationDeleteAllStatement(__db);
    }

    /**
     * The whole array goes to one run of the transaction body, not one run per element.
     */
    public final Object insertNotifications(Notification[] notification, wa.d_2 $completion) {
        return x_2.d(this.database, continuation -> insertNotificationsInTransaction(notification, (wa.d_2) continuation), $completion);
    }

    // Body run inside the database transaction.
    private Object insertNotificationsInTransaction(Notification[] notifications, wa.d_2 continuation) {
        return NotificationTransactions.insertNotifications(this, notifications, continuation);
    }
}
