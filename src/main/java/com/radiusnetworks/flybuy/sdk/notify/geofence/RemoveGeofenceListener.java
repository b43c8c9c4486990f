/*
 * Success handler for removing geofences. It logs the removal against the Task, then calls the
 * callback with null, which the steps here treat as no error.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.google.android.gms.tasks.Task;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RemoveGeofenceListener extends Lambda implements kotlin.jvm.functions.Function1 {
    public final Task task;
    public final kotlin.jvm.functions.Function1 callback;

    public RemoveGeofenceListener(Task task, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        LogExtensionsKt.logd(task, false, "Geofences removed");
        // Invoked unconditionally, so a null callback would throw NullPointerException.
        callback.invoke(null);
        return Unit.INSTANCE;
    }
}
