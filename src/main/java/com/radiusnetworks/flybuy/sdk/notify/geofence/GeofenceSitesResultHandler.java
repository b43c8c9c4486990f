package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import java.util.List;

import sa.B_2;

public final class GeofenceSitesResultHandler extends Ga.o_2 implements Fa.l_2 {
    public final kotlin.jvm.functions.Function2 callback;
    public final List sites;

    public GeofenceSitesResultHandler(kotlin.jvm.functions.Function2 callback, List sites) {
        super(1);
        this.callback = callback;
        this.sites = sites;
    }

    @Override
    public final Object invoke(Object o) {
        SdkError error = (SdkError) o;
        // Reports either the error with null sites or the sites with null error, never both.
        if (error != null) {
            callback.invoke(null, error);
        } else {
            callback.invoke(sites, null);
        }
        return B_2.a;
    }
}
