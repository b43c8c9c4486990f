/*
 * Forwards location provider changes, such as location services being switched on or off, to the
 * change handler together with the pickup manager this receiver was built with.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public final class LocationProvidersReceiver extends BroadcastReceiver {
    public final PickupManager pickupManager;
    public LocationProvidersReceiver(PickupManager pickupManager) {
        this.pickupManager = pickupManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Other actions are ignored, so a wider intent filter triggers no extra work.
        if (Intrinsics.areEqual(LocationManager.PROVIDERS_CHANGED_ACTION, intent.getAction())) {
            LocationProvidersChangedHandler.onProvidersChanged(this.pickupManager);
        }
    }
}
