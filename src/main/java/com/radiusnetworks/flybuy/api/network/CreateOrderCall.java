/*
 * Deferred create-order request: the raw CreateOrderRequestData is wrapped in a CreateOrderRequest
 * only at invoke time, then handed to ApiService.createOrder.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.CreateOrderRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;

import retrofit2.Retrofit;

public final class CreateOrderCall extends Lambda implements Function0 {
    public final CreateOrderRequestData data;

    public CreateOrderCall(CreateOrderRequestData data) {
        super(0);
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Throws an uninitialized-property exception when ApiClient.retrofit is still null, before
        // any service is created.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).createOrder(new CreateOrderRequest(this.data));
    }
}
