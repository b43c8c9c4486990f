/*
 * Each function forwards its arguments unchanged, so the behaviour lives in GeofenceUtilsKt and
 * the top-level removeCampaignGeofences.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import android.app.PendingIntent
import android.content.Context
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

// Kotlin names for the Java helpers in GeofenceUtilsKt, and removeCampaignGeofences as an extension.

internal fun getGeofenceMessage(context: Context, code: Int?): String =
    GeofenceUtilsKt.getGeofenceMessage(context, code)

/**
 * Both siteId and notificationInfo may be null; RemoveGeofencesFunction passes null for both to
 * get the intent it removes geofences by.
 */
internal fun createGeofencePendingIntent(context: Context, siteId: String?, notificationInfo: NotificationInfo?): PendingIntent =
    GeofenceUtilsKt.createGeofencePendingIntent(context, siteId, notificationInfo)

/**
 * Same result as createGeofencePendingIntent, but non-null parameter types rule out null
 * arguments.
 */
internal fun getGeofencePendingIntent(context: Context, siteId: String, notificationInfo: NotificationInfo): PendingIntent =
    createGeofencePendingIntent(context, siteId, notificationInfo)

/**
 * The two-argument call resolves to the top-level function, not back to this extension.
 */
internal fun NotifyManager.removeCampaignGeofences(campaignId: Int) = removeCampaignGeofences(this, campaignId)
