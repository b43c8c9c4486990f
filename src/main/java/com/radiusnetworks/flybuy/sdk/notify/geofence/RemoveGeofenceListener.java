package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.google.android.gms.tasks.Task;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import sa.B_2;

public final class RemoveGeofenceListener extends Ga.o_2 implements Fa.l_2 {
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
        // Null tells the callback that removal succeeded; the task result itself is not passed on.
        callback.invoke(null);
        return B_2.a;
    }
}
