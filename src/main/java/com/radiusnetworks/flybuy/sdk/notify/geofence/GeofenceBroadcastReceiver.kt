/*
 * Handles geofence broadcasts for two intent actions and reacts only to enter transitions. For the
 * V1 action, it reads a NotificationInfo from a JSON extra and shows a notification for the site
 * id passed as an extra. For the campaign action, it parses each triggering geofence's request id
 * into a campaign id and a site id. It checks the campaign's repeatability against the stored
 * history, records the trigger, asks NotifyManager to show the notification, and then removes that
 * campaign's geofences. Suspending calls run under runBlocking, so onReceive waits for each one to
 * finish.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.Gson
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logv
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.util.showGeofenceNotification
import kotlinx.coroutines.runBlocking

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT" -> {
                    val event = GeofencingEvent.fromIntent(intent)
                    // fromIntent can return null. Both a null event and an error event log a
                    // message built from the error code, which is null when there is no event, and
                    // then stop.
                    if (event == null || event.hasError()) {
                        loge(true, getGeofenceMessage(context, event?.errorCode))
                        return
                    }

                    // Get the transition type.
                    val transition = event.geofenceTransition

                    // Only GEOFENCE_TRANSITION_ENTER leads to any action; every other transition
                    // falls through with no effect.
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        logv(true, "V1 Geofence entered!")
                        val info = intent
                            .takeIf { it.action == "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT" }
                            ?.let {
                                // Missing or malformed JSON in the extra gives a null info, so no
                                // notification is shown.
                                try {
                                    Gson().fromJson(it.getStringExtra("EXTRA_NOTIFICATION_INFO"), NotificationInfo::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                            }

                        if (info != null) {
                            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // A missing site id extra is passed on as an empty string.
                            val extraNotifySiteId = intent.getStringExtra("extra_notify_site_id") ?: ""
                            showGeofenceNotification(manager, context, extraNotifySiteId, info)
                        }
                    }
                }

                "com.radiusnetworks.flybuy.sdk.notify.ACTION_CAMPAIGN_EVENT" -> {
                    val event = GeofencingEvent.fromIntent(intent)
                    if (event == null || event.hasError()) {
                        loge(true, getGeofenceMessage(context, event?.errorCode))
                        return
                    }

                    // Get the transition type.
                    val transition = event.geofenceTransition

                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        logv(true, "Campaign Geofence entered!")
                        val triggeredGeofences = event.triggeringGeofences
                        triggeredGeofences?.forEach { geofence ->
                            val requestIdParts = geofence.requestId.split(":")
                            // A request id is read as "campaign:site". For example, "12:7" gives
                            // campaign 12 and site 7. A part that is missing or not a number
                            // becomes 0, and the check on the next condition then skips that
                            // geofence.
                            val campaignId = requestIdParts.getOrNull(0)?.toIntOrNull() ?: 0
                            val siteId = requestIdParts.getOrNull(1)?.toIntOrNull() ?: 0

                            if (campaignId > 0 && siteId > 0) {
                                logv(true, "Campaign Geofence triggered for $campaignId: site=$siteId")

                                val manager = NotifyManager.getInstance()
                                val service = manager.notifyOperation
                                val campaign = runBlocking { service.findCampaignById(campaignId) }

                                // With daily repeatability, the campaign may show once per day;
                                // with once, it may show only if it has never been shown. An
                                // unknown repeatability, or a campaign that was not found, gives
                                // false.
                                val displayPermitted = when (campaign?.repeatability) {
                                    NotifyRepeatability.daily -> {
                                        !runBlocking { service.wasSentToday(campaignId) }
                                    }
                                    NotifyRepeatability.once -> {
                                        service.getLastShown(campaignId) == null
                                    }

                                    else -> false
                                }

                                if (displayPermitted) {
                                    // The trigger is recorded before the notification is shown, so
                                    // later checks of the repeatability history see this event.
                                    runBlocking { service.recordTriggerEvent(campaignId) }
                                    manager.showCampaignNotificationIfNotDeferred(campaignId, siteId)
                                }

                                // This runs whether or not the notification was allowed, so a
                                // valid enter event always removes the campaign's geofences.
                                manager.removeCampaignGeofences(campaignId)
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // The exception is reported to the crash manager and then rethrown, so it still
            // reaches the caller of onReceive.
            FlyBuyCore.crashManager.reportCrash(exception)
            throw exception
        }
    }

}
