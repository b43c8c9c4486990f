package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.toSdkError
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Adds/registers geofence boundaries with the mobile OS' location client for the given [Site]s.
 *
 * Stops at the first failure, which is reported to [onComplete] before the manager is cleared.
 *
 * @param sites list of [Site]s to add geofence boundaries for
 * @param manager [NotifyManager]
 * @param notificationInfo [NotificationInfo] passed on to the geofence pending intents
 * @param onComplete callback method for success/failure
 */
internal suspend fun addSiteGeofences(
    sites: List<Site>,
    manager: NotifyManager,
    notificationInfo: NotificationInfo,
    onComplete: (SdkError?) -> Unit,
) {
    // Sites without geofence info are skipped. They neither fail nor stop the loop, so an empty or
    // geofence-free list still ends in onComplete(null).
    for (site in sites) {
        site.geofence?.let { geofenceInfo ->
            manager.logd(false, "Adding geofence for site ${site.id}: lat=${geofenceInfo.latitude}, long=${geofenceInfo.longitude}, rad=${geofenceInfo.radius}")
            // The request ID is the site id alone. Adding a geofence with an ID that is already
            // registered replaces the earlier one.
            val geofence = Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId("${site.id}")

                // Set the circular region of this geofence.
                .setCircularRegion(
                    geofenceInfo.latitude,
                    geofenceInfo.longitude,
                    geofenceInfo.radius
                )

                // Set the expiration duration of the geofence.
                .setExpirationDuration(Geofence.NEVER_EXPIRE)

                // Set the transition types of interest. Alerts are only generated for these
                // transition.
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)

                .build()

            // INITIAL_TRIGGER_ENTER makes an enter alert fire right away if the device is already
            // inside the circle when the geofence is added.
            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build()

            val geofencePendingIntent =
                getGeofencePendingIntent(manager.applicationContext, site.id.toString(), notificationInfo)

            val geofencingClient = LocationServices.getGeofencingClient(manager.applicationContext)

            // block within coroutine for sequential site geofence-adding
            val exception =
                suspendCoroutine<Exception?> { cont ->
                    val task = geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                    // A completed task fires either this listener or the failure one, so the
                    // coroutine resumes once with null or with the exception.
                    task.addOnSuccessListener {
                        task.logd(false, "Wrote geofence for site ${site.id}")
                        cont.resume(null)
                    }
                    task.addOnFailureListener {
                        task.loge(false, it)
                        cont.resume(it)
                    }
                }
            // On the first failure the error is reported, the manager is cleared, and the function
            // returns. Later sites are not added and onComplete(null) is never called.
            exception?.let {
                onComplete(it.toSdkError())
                manager.clear { }
                return
            }
        }
    }
    // Reached only when every site with geofence info was added.
    onComplete(null)
}
