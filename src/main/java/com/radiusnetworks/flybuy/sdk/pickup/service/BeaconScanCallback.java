/*
 * Turns each BLE scan result into location events using the service's generator. It then hands
 * those events to a LocationEventsHandler coroutine on the IO dispatcher, so event processing does
 * not block the scan callback thread.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.radiusnetworks.flybuy.sdk.pickup.helper.LocationEventGenerator;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BeaconScanCallback extends ScanCallback {
    public final LocationService service;

    public BeaconScanCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        LocationEventGenerator generator = this.service.locationEventGenerator;
        // Throws UninitializedPropertyAccessException when the service has not yet set its
        // generator, so scanning must start only after the generator is set.
        if (generator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationEventGenerator");
        }

        ArrayList events = generator.generateEvents(result);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationEventsHandler(events, null));
    }

}
