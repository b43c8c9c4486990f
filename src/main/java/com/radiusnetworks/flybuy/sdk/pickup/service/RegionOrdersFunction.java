package com.radiusnetworks.flybuy.sdk.pickup.service;

import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class RegionOrdersFunction implements Fa.p_2 {

    public final LocationService service;

    public RegionOrdersFunction(LocationService service) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object region, Object distance) {
        CircularRegion circularRegion = (CircularRegion) region;
        Integer distanceValue = (Integer) distance;
        Ga.m_2.g(circularRegion, "circularRegion");
        // Blocks until the coroutine delivers its list
        try {
            return (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RegionOrdersLoader(this.service, circularRegion, distanceValue, null));
        } catch (InterruptedException e) {
            // Interrupted while waiting: no list, and the thread keeps its interrupt.
            Thread.currentThread().interrupt();
            return null;
        }
    }

}
