/*
 * Does the same forwarding as AddGeofenceListenerAdapter, but for AddGeofenceCompleteListener.
 * Each onSuccess passes the task's result straight to invoke.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import kotlin.jvm.functions.Function1;

public final class AddGeofenceListenerWrapper implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 function;

    public AddGeofenceListenerWrapper(AddGeofenceCompleteListener function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object o) {
        function.invoke(o);
    }
}
