/*
 * Registers and removes campaign geofences with the Play Services geofencing client, naming each
 * geofence "campaignId:siteId" so the removal path can rebuild the same IDs. addCampaignGeofence
 * builds a never-expiring, enter-only circle around the site. It then suspends until the add
 * task's success or failure listener resumes its continuation with null or the exception. Every
 * campaign geofence targets one broadcast PendingIntent, shared through a fixed request code and
 * action. removeCampaignGeofences collects one campaign's IDs and passes them to removeGeofences,
 * which only logs the outcome.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site
import com.radiusnetworks.flybuy.sdk.util.hasFineAndBackgroundLocationPermissions
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun addCampaignGeofence(
    manager: NotifyManager,
    campaignAndSite: Pair<Campaign, Site>
): Exception? {
    val campaign = campaignAndSite.first
    val site = campaignAndSite.second

    val lat = site.latitude.toDouble()
    val lng = site.longitude.toDouble()
    // The radius falls back from the campaign's value to the manager config's default, then to 250
    // m; for example, a null campaign radius with a config of 100 gives 100f, and both null gives
    // 250f.
    val radius = campaign.geofenceRadiusMeters?.toFloat()
        ?: manager.config?.defaultGeofenceRadiusMeters?.toFloat()
        ?: 250f

    val geofenceInfo = CircularRegion(
       latitude =  lat,
        longitude = lng,
        radius =  radius
    )

    manager.logd(true, "Adding geofence for campaign ${campaign.campaignId}: siteId=${site.siteId} lat=${geofenceInfo.latitude}, long=${geofenceInfo.longitude}, rad=${geofenceInfo.radius}")

    val geofence = Geofence.Builder()
        // Set the request ID of the geofence. This is a string to identify this
        // geofence.
        .setRequestId("${campaign.campaignId}:${site.siteId}")

        // Set the circular region of this geofence.
        .setCircularRegion(
            geofenceInfo.latitude,
            geofenceInfo.longitude,
            geofenceInfo.radius,
        )

        // Set the expiration duration of the geofence.
        .setExpirationDuration(Geofence.NEVER_EXPIRE)

        // Set the transition types of interest. Alerts are only generated for these
        // transition.
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)

        .build()

    // With INITIAL_TRIGGER_ENTER, a device already inside the circle when the geofence is added
    // gets an enter event at once, not only on a later crossing.
    val geofencingRequest = GeofencingRequest.Builder()
        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
        .addGeofence(geofence)
        .build()

    // The explicit component and this action, together with the fixed request code below, make
    // every call resolve to the same PendingIntent.
    val intent = Intent(
        manager.applicationContext,
        GeofenceBroadcastReceiver::class.java
    ).apply {
        action = "com.radiusnetworks.flybuy.sdk.notify.ACTION_CAMPAIGN_EVENT"
    }

    // From Android 12 a mutability flag is required; the intent is mutable so location services
    // can add the geofence event to it, and FLAG_UPDATE_CURRENT reuses the existing PendingIntent.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    val geofencePendingIntent = PendingIntent.getBroadcast(
        manager.applicationContext,
        NotifyManager.PENDING_INTENT_CAMPAIGN_GEOFENCE_REQUEST_CODE, intent, flags
    )

    val geofencingClient = LocationServices.getGeofencingClient(manager.applicationContext)

    // block within coroutine for sequential site geofence-adding
    // Null means the geofence was added. A failure is returned, not thrown.
    return suspendCoroutine<Exception?> { cont ->
        val task = geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
        task.addOnSuccessListener(
            AddGeofenceSuccessListener(
                task,
                geofence,
                cont
            )
        )
        task.addOnFailureListener(
            GeofenceFailureListener(
                task,
                cont
            )
        )
    }
}


/**
 * Logs the written request ID and resumes the suspended addCampaignGeofence with null, which means
 * success.
 */
private class AddGeofenceSuccessListener(
    val task: Task<Void>,
    val geofence: Geofence,
    val cont: Continuation<Exception?>
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        task.logd(true, "Wrote geofence for ${geofence.requestId}")
        cont.resume(null)
    }
}

internal fun removeCampaignGeofences(manager: NotifyManager, campaignId: Int) {
    val operation = manager.notifyOperation

    // runBlocking holds the calling thread until the campaign-site pairs are loaded, so this
    // function blocks its caller.
    val campaignSites = runBlocking {
        operation.getCampaignSites(true)
    }

    // Keeps only pairs for the given campaign whose region type is geofence.
    val geofenceCampaignSites =
        campaignSites.filter { it.first.campaignId == campaignId && it.first.regionType == NotifyCampaignRegionType.geofence }

    // Pairs without a site are dropped, and the rest are formatted like setRequestId above, so
    // campaign 7 at site 42 gives "7:42" and matches the registered ID.
    val geofenceTrackingIds =
        geofenceCampaignSites.filter { it.second != null }.map {
            it.first to it.second!!
        }.map {
            "${it.first.campaignId}:${it.second.siteId}"
        }

    removeGeofences(manager, geofenceTrackingIds)
}

/**
 * Removes registered geofence boundaries from the mobile OS' location client for
 * the given list of geofence request IDs. Does nothing without fine and background
 * location permissions or when the list is empty.
 *
 * @param manager [NotifyManager] manager
 * @param geofenceTrackingIds list of [String]
 */
internal fun removeGeofences(manager: NotifyManager, geofenceTrackingIds: List<String>) {
    if (manager.applicationContext.hasFineAndBackgroundLocationPermissions()) {
        val geofencingClient = LocationServices.getGeofencingClient(manager.applicationContext)
        if (geofenceTrackingIds.isNotEmpty()) {
            val task = geofencingClient.removeGeofences(geofenceTrackingIds)
            task.addOnSuccessListener(
                RemoveGeofenceByIdsSuccessListener(
                    task,
                    geofenceTrackingIds
                )
            )
            // A failure is only logged; the caller has already returned and gets no error.
            task.addOnFailureListener { exception ->
                task.loge(true, exception)
            }
        }
    }
}

/**
 * Logs the IDs once the client confirms their removal.
 */
private class RemoveGeofenceByIdsSuccessListener(
    val task: Task<Void>,
    val geofenceTrackingIds: List<String>
) :
    OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        task.logd(true, "Notify location geofences removed: ${geofenceTrackingIds.joinToString()}.")
    }
}
