/*
 * Success handler for adding one geofence. It logs the geofence's request id against the Task,
 * then resumes the waiting coroutine so the suspended add step continues.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.tasks.Task;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddGeofenceCompleteListener extends Lambda implements Function1 {
    public final Task task;
    public final Geofence geofence;
    public final kotlin.coroutines.Continuation continuation;

    public AddGeofenceCompleteListener(Task task, Geofence geofence, kotlin.coroutines.Continuation continuation) {
        super(1);
        this.task = task;
        this.geofence = geofence;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object o) {
        LogExtensionsKt.logd(task, false, "Geofence added: " + geofence.getRequestId());
        // Resumes with null whatever the task's result o was, and o is ignored. A continuation may
        // be resumed only once, so this must run a single time.
        continuation.resumeWith(null);
        return Unit.INSTANCE;
    }
}
