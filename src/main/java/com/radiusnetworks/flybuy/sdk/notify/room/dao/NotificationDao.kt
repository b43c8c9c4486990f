/*
 * Suspend calls that insert any number of notifications or delete them all.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification

interface NotificationDao {
    suspend fun insertNotifications(vararg notifications: Notification)

    suspend fun deleteAll()
}
