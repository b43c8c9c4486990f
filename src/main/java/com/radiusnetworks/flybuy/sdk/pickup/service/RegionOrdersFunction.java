/*
 * Synchronous two-argument function that loads the orders for a circular region and distance. It
 * runs a RegionOrdersLoader coroutine and returns the result to the caller's thread.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class RegionOrdersFunction implements Function2 {

    public final LocationService service;

    public RegionOrdersFunction(LocationService service) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object region, Object distance) {
        CircularRegion circularRegion = (CircularRegion) region;
        // A null distance passes through to the loader; a null region throws before any loading
        // starts.
        Integer distanceValue = (Integer) distance;
        Intrinsics.checkNotNullParameter(circularRegion, "circularRegion");
        // Blocks until the coroutine delivers its list
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RegionOrdersLoader(this.service, circularRegion, distanceValue, null));
        } catch (InterruptedException e) {
            // Interrupted while waiting: no list, and the thread keeps its interrupt.
            Thread.currentThread().interrupt();
            return null;
        }
    }

}
