package com.radiusnetworks.flybuy.sdk.notify.util

import android.app.NotificationManager
import android.content.Context
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo

/** Shows the notification of an entered site geofence. */
internal fun showGeofenceNotification(
    notificationManager: NotificationManager,
    context: Context,
    siteId: String,
    notificationInfo: NotificationInfo
) = NotificationPoster.showGeofenceNotification(notificationManager, context, siteId, notificationInfo)
