/*
 * Applies the DAO's update adapter to every given notification in one transaction and returns
 * Unit.INSTANCE; the per-row update counts from handleMultiple are discarded.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class NotificationUpdateCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final Notification[] notifications;

    public NotificationUpdateCallable(NotificationDaoImpl dao, Notification[] notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.updateAdapter.handleMultiple(this.notifications);
            // A failure on any element skips this call, so endTransaction rolls back the earlier
            // updates of the batch.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
