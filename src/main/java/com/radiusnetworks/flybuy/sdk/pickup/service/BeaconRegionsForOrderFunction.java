package com.radiusnetworks.flybuy.sdk.pickup.service;

import androidx.lifecycle.w_2;

import com.radiusnetworks.flybuy.sdk.FlyBuyCore;

public final class BeaconRegionsForOrderFunction extends Ga.o_2 implements Fa.l_2 {

    public static final BeaconRegionsForOrderFunction INSTANCE = new BeaconRegionsForOrderFunction();

    public BeaconRegionsForOrderFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Integer orderId = (Integer) it;
        w_2 beaconRegionsForOrder;
        if ((beaconRegionsForOrder = orderId != null ? FlyBuyCore.getOrders().getBeaconRegionsForOrder(orderId.intValue()) : null) != null) {

            return beaconRegionsForOrder;

        }

        return null;
    }

}
