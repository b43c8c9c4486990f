/*
 * Singleton Kotlin function that maps an order id to the LiveData list of beacon regions that
 * FlyBuyCore's orders component holds for that order.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import com.radiusnetworks.flybuy.sdk.FlyBuyCore;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BeaconRegionsForOrderFunction extends Lambda<LiveData<List<JsonObject>>> implements Function1<Object, LiveData<List<JsonObject>>> {

    public static final BeaconRegionsForOrderFunction INSTANCE = new BeaconRegionsForOrderFunction();

    public BeaconRegionsForOrderFunction() {
        super(1);
    }

    @Override
    public final LiveData<List<JsonObject>> invoke(Object it) {
        // A non-Integer argument throws ClassCastException; a null id returns null instead of a
        // LiveData.
        Integer orderId = (Integer) it;
        return orderId != null ? FlyBuyCore.getOrders().getBeaconRegionsForOrder(orderId.intValue()) : null;
    }

}
