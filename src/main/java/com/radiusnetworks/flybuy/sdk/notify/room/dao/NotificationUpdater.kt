/*
 * Writes notifications with an insert-then-update scheme. The insert transaction returns one row
 * id per notification, and index i of those results is matched back to notifications[i]. Only the
 * rejected ones are then updated in a second, separate transaction. For example, with 3
 * notifications and results [-1, -1, 9], the first two are updated.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import androidx.room.CoroutinesRoom

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification

internal object NotificationUpdater {
    suspend fun updateNotifications(
        dao: NotificationDao,
        notifications: Array<Notification>
    ) {
        val daoImpl = dao as NotificationDaoImpl
        val insertResults: List<Long> = CoroutinesRoom.execute(
            daoImpl.db,
            true,
            NotificationInsertCallable(daoImpl, notifications)
        ) as List<Long>
        // Rows whose insert was ignored (row id -1) already exist and are updated instead.
        val itemsToUpdate = insertResults.mapIndexedNotNull { index, rowId ->
            if (rowId == -1L) notifications[index] else null
        }.toTypedArray()
        // Skipping here avoids an empty update transaction when every notification was new.
        if (itemsToUpdate.isEmpty()) {
            return
        }
        CoroutinesRoom.execute(daoImpl.db, true, NotificationUpdateCallable(daoImpl, itemsToUpdate))
    }
}
