package com.radiusnetworks.flybuy.sdk.notify.geofence;

public final class AddGeofenceListenerWrapper implements com.google.android.gms.tasks.OnSuccessListener {
    public final Fa.l_2 function;

    public AddGeofenceListenerWrapper(AddGeofenceCompleteListener function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object o) {
        function.invoke(o);
    }
}
