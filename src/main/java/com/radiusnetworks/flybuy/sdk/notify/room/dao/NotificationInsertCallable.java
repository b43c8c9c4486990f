/*
 * Runs the DAO's insertion adapter over an array of notifications on whatever thread calls it,
 * beginning and ending the transaction around that single adapter call.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts all notifications atomically and returns insertAdapter's row ids in array order.
 */
public final class NotificationInsertCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final Notification[] notifications;

    public NotificationInsertCallable(NotificationDaoImpl dao, Notification[] notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {
        List<Long> result;
        this.dao.database.beginTransaction();
        try {
            result = this.dao.insertAdapter.insertAndReturnIdsList(this.notifications);
            this.dao.database.setTransactionSuccessful();
            // The list is returned only after setTransactionSuccessful. An exception from the
            // adapter skips that call, so endTransaction undoes any rows already written in this
            // batch.
            return result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
