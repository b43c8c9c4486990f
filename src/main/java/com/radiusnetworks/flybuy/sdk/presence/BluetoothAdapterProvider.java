package com.radiusnetworks.flybuy.sdk.presence;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothAdapterProvider extends Ga.o_2<BluetoothAdapter> implements Fa.a_2<BluetoothAdapter> {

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
