/*
 * Deferred customer lookup by id: the id is captured at construction and passed as-is to
 * ApiService.getCustomer when invoked.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class GetCustomerCall extends Lambda implements Function0 {
    public final String customerId;

    public GetCustomerCall(String customerId) {
        super(0);
        this.customerId = customerId;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // A null retrofit, before ApiClient.initialize, ends in an uninitialized-property
        // exception.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).getCustomer(this.customerId);
    }
}
