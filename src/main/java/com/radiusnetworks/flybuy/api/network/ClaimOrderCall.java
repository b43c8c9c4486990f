/*
 * Deferred claim-order request: captures an order id and claim data, and on invoke wraps the data
 * in a ClaimOrderRequest and sends it with the id through ApiService.claimOrder on the shared
 * ApiClient Retrofit.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.ClaimOrderRequest;
import com.radiusnetworks.flybuy.api.model.ClaimOrderRequestData;

import retrofit2.Retrofit;

public final class ClaimOrderCall extends Lambda implements Function0 {
    public final ClaimOrderRequestData claimData;
    public final String orderId;

    public ClaimOrderCall(String orderId, ClaimOrderRequestData claimData) {
        super(0);
        this.orderId = orderId;
        this.claimData = claimData;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Throws if ApiClient.initialize has not run yet.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).claimOrder(this.orderId, new ClaimOrderRequest(this.claimData));
    }
}
