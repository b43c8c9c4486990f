/*
 * Success handler for removing geofences by request id. It only logs the ids against the Task and
 * calls nothing else.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.google.android.gms.tasks.Task;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveGeofenceByIdsListener extends Lambda implements Function1 {
    public final Task task;
    public final List requestIds;

    public RemoveGeofenceByIdsListener(Task task, ArrayList requestIds) {
        super(1);
        this.task = task;
        this.requestIds = requestIds;
    }

    @Override
    public final Object invoke(Object o) {
        // The list's toString renders the ids, for example [a, b]. The result argument is ignored,
        // and unlike RemoveGeofenceListener there is no callback.
        LogExtensionsKt.logd(task, true, "Geofence removed for requestIds: " + requestIds);
        return Unit.INSTANCE;
    }
}
