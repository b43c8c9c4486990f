/*
 * Deferred order-event creation: holds OrderEventRequestData and, on invoke, wraps it in an
 * OrderEventRequest for ApiService.createOrderEvent.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.OrderEventRequest;
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData;

import retrofit2.Retrofit;

public final class OrderEventCall extends Lambda implements Function0 {
    public final OrderEventRequestData data;

    public OrderEventCall(OrderEventRequestData data) {
        super(0);
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // A null retrofit means ApiClient.initialize has not run; the Kotlin intrinsic then throws
        // an uninitialized-property exception.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).createOrderEvent(new OrderEventRequest(this.data));
    }
}
