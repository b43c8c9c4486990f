/*
 * Room DAO for the notifications table. Batch writes go to NotificationUpdater inside a suspending
 * transaction, and clearing runs a delete-all callable on Room's coroutine executor. The database,
 * adapters and statement are built once in the constructor and exposed as public fields, so those
 * helpers can share them.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import kotlin.coroutines.Continuation;

public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;
    public final NotificationUpdateAdapter updateAdapter;
    public final NotificationDeleteAllStatement deleteStatement;
    public final NotificationInsertAdapter insertAdapter;

    public NotificationDaoImpl(NotifyDatabase __db) {
        this.database = __db;
        this.insertAdapter = new NotificationInsertAdapter(__db);
        new NotificationDeleteAdapter(__db);
        this.updateAdapter = new NotificationUpdateAdapter(__db);
        this.deleteStatement = new NotificationDeleteAllStatement(__db);
    }

    @Override
    public final Object insertNotifications(Notification[] notifications, Continuation $completion) {
        // withTransaction suspends until the lambda's work finishes and commits it as one unit, so
        // a failure part-way through the batch leaves the table unchanged.
        return RoomDatabaseKt.withTransaction(this.database, continuation -> insertNotificationsInTransaction(notifications, (Continuation) continuation), $completion);
    }

    // Body run inside the database transaction.
    private Object insertNotificationsInTransaction(Notification[] notifications, Continuation continuation) {
        return NotificationUpdater.INSTANCE.updateNotifications(this, notifications, continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // Passing true makes Room run the callable on its transaction executor rather than the
        // plain query one.
        return CoroutinesRoom.execute(this.database, true, new NotificationDeleteAllCallable(this), continuation);
    }

    public final RoomDatabase getDb() {
        return this.database;
    }
}
