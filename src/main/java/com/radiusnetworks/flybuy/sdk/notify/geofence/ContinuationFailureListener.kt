/*
 * Turns a failure of a Play services Task into a failed coroutine: the exception is logged against
 * the task, then the suspended continuation resumes by throwing that same exception.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.loge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ContinuationFailureListener(
    private val task: Task<*>,
    private val continuation: Continuation<Any?>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        task.loge(false, e)
        continuation.resumeWithException(e)
    }
}
