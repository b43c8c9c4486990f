package com.radiusnetworks.flybuy.sdk.presence;

import android.bluetooth.BluetoothManager;

public final class BluetoothAdapterProvider extends Ga.o_2 implements Fa.a_2 {

    public final PresenceService service;

    public BluetoothAdapterProvider(PresenceService service) {
        super(0);

        this.service = service;
    }

    @Override
    public final Object invoke() {
        return ((BluetoothManager) service.bluetoothManager.getValue()).getAdapter();
    }

}
