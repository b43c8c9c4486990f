/*
 * Lets an AddGeofenceListener be registered as a Play services OnSuccessListener by forwarding
 * each success result to its invoke.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import kotlin.jvm.functions.Function1;

public final class AddGeofenceListenerAdapter implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 function;

    public AddGeofenceListenerAdapter(AddGeofenceListener function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object o) {
        function.invoke(o);
    }
}
