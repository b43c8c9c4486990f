package com.radiusnetworks.flybuy.sdk.pickup;

import Ga.m_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the PickupManager so provider changes can be forwarded to its handler.
 */
public final class LocationProvidersReceiver extends BroadcastReceiver {
    public final PickupManager pickupManager;
    public LocationProvidersReceiver(PickupManager pickupManager) {
        this.pickupManager = pickupManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        m_2.g(context, "context");
        m_2.g(intent, "intent");
        // Only provider-change broadcasts are handled; any other action is ignored.
        if (m_2.b("android.location.PROVIDERS_CHANGED", intent.getAction())) {
            LocationProvidersChangedHandler.onProvidersChanged(this.pickupManager);
        }
    }
}
