/*
 * Deferred order update: captures an order id and UpdateOrderRequestData, and on invoke wraps the
 * data in an UpdateOrderRequest and sends it with the id through ApiService.updateOrder.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.UpdateOrderRequest;
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequestData;

import retrofit2.Retrofit;

public final class UpdateOrderCall extends Lambda implements Function0 {
    public final UpdateOrderRequestData data;
    public final String orderId;

    public UpdateOrderCall(String orderId, UpdateOrderRequestData data) {
        super(0);
        this.orderId = orderId;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Throws an uninitialized-property exception if ApiClient.initialize has not yet set
        // retrofit.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).updateOrder(this.orderId, new UpdateOrderRequest(this.data));
    }
}
