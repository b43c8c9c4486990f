/*
 * Deferred customer sign-up: keeps the SignUpCustomerRequest until invoke, then passes it
 * unchanged to ApiService.signUpCustomer on ApiClient's Retrofit.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest;

import retrofit2.Retrofit;

public final class SignUpCustomerCall extends Lambda implements Function0 {
    public final SignUpCustomerRequest request;

    public SignUpCustomerCall(SignUpCustomerRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Without a prior ApiClient.initialize, retrofit is null and this throws an
        // uninitialized-property exception.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).signUpCustomer(this.request);
    }
}
