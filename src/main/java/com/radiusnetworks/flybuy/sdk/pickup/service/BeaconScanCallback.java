package com.radiusnetworks.flybuy.sdk.pickup.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import cc.M_2;
import cc.Z_2;

import com.radiusnetworks.flybuy.sdk.pickup.helper.LocationEventGenerator;

import java.util.ArrayList;

public final class BeaconScanCallback extends ScanCallback {
    public final LocationService service;

    public BeaconScanCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        LocationEventGenerator generator = this.service.locationEventGenerator;
        if (generator == null) {
            Ga.m_2.x("locationEventGenerator");
            generator = null;
        }

        ArrayList events = generator.generateEvents(result);
        cc.g_2.d(M_2.a(Z_2.b()), null, null, new LocationEventsHandler(events, null), 3, null);
    }

}
