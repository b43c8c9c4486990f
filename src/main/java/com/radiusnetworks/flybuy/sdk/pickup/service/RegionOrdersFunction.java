package com.radiusnetworks.flybuy.sdk.pickup.service;

import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;

import java.util.List;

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
        return (List) cc.g_2.f(null, new RegionOrdersLoader(this.service, circularRegion, distanceValue, null), 1, null);
    }

}
