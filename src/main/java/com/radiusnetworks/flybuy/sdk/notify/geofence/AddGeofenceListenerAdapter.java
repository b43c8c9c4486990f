package com.radiusnetworks.flybuy.sdk.notify.geofence;

public final class AddGeofenceListenerAdapter implements com.google.android.gms.tasks.OnSuccessListener {
    public final Fa.l_2 function;

    public AddGeofenceListenerAdapter(AddGeofenceListener function) {
        this.function = function;
    }

    /**
     * Hands the result on unchanged; the wrapped function's return value is dropped.
     */
    @Override
    public final void onSuccess(Object o) {
        function.invoke(o);
    }
}
