/*
 * Turns the single-error result of createForSites into the two-argument callback form. On failure
 * the callback gets null sites and the error. On success it gets the site list and null.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GeofenceSitesResultHandler extends Lambda implements Function1 {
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
        if (error != null) {
            callback.invoke(null, error);
        } else {
            // The list passed is the one captured at construction, not anything returned by the
            // creation step.
            callback.invoke(sites, null);
        }
        return Unit.INSTANCE;
    }
}
