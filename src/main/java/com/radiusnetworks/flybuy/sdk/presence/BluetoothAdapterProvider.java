/*
 * Supplier of the device's Bluetooth adapter: each call builds a new BluetoothManagerProvider for
 * the service and returns the adapter from what that provider yields.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import android.bluetooth.BluetoothAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BluetoothAdapterProvider extends Lambda<BluetoothAdapter> implements Function0<BluetoothAdapter> {

    public final PresenceService service;

    public BluetoothAdapterProvider(PresenceService service) {
        super(0);

        this.service = service;
    }

    @Override
    public final BluetoothAdapter invoke() {
        return new BluetoothManagerProvider(service).invoke().getAdapter();
    }

}
