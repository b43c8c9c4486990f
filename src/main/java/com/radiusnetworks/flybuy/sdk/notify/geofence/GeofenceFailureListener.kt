/*
 * Handles a failed geofence task by logging the exception and resuming the waiting coroutine with
 * it, so the suspended caller returns the failure instead of throwing.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.loge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GeofenceFailureListener(
    val geofencingTask: Task<Void>,
    val cont: Continuation<Exception?>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        geofencingTask.loge(false, e)
        cont.resume(e)
    }
}
