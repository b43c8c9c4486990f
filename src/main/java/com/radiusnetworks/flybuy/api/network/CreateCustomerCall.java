/*
 * Deferred create-customer request: holds the prepared CreateCustomerRequest and, when invoked,
 * passes it unchanged to ApiService.createCustomer.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;

import retrofit2.Retrofit;

public final class CreateCustomerCall extends Lambda implements Function0 {
    public final CreateCustomerRequest request;

    public CreateCustomerCall(CreateCustomerRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // ApiClient.retrofit is null until ApiClient.initialize runs; in that case this ends in an
        // uninitialized-property exception instead of a plain NullPointerException.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).createCustomer(this.request);
    }
}
