/*
 * Acts as one step in a callback chain. If it receives an earlier error, it passes that error
 * straight on without doing anything else. Otherwise it removes the geofences tied to the geofence
 * pending intent. Success is handed to RemoveGeofenceListener, while a failure is logged and
 * converted to an SdkError for the callback.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.location.LocationServices
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.toSdkError
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

internal class RemoveGeofencesFunction(
    private val manager: NotifyManager,
    private val callback: (SdkError?) -> Unit
) : (SdkError?) -> Unit {

    override fun invoke(error: SdkError?) {
        if (error != null) {
            callback(error)
            return
        }

        // The pending intent is built with both extra arguments set to null, because removal only
        // needs the intent that identifies the registered geofences.
        val geofencePendingIntent = createGeofencePendingIntent(manager.applicationContext, null, null)
        val geofencingClient = LocationServices.getGeofencingClient(manager.applicationContext)
        val task = geofencingClient.removeGeofences(geofencePendingIntent)
        val onSuccess = RemoveGeofenceListener(task, callback)
        task.addOnSuccessListener { onSuccess(it) }
        task.addOnFailureListener { e ->
            task.loge(false, e)
            callback(e.toSdkError())
        }
    }

}
