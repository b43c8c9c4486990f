package com.radiusnetworks.flybuy.sdk.notify.geofence;

public final class AddGeofenceListenerWrapper implements Q6.h_2 {
    public final Fa.l_2 function;

    public AddGeofenceListenerWrapper(AddGeofenceCompleteListener function) {
        this.function = function;
    }

    @Override
    public final void a(Object o) {
        function.invoke(o);
    }
}
