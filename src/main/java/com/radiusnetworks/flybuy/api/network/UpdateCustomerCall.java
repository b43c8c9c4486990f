/*
 * Deferred customer update: the UpdateCustomerRequest goes unchanged to ApiService.updateCustomer
 * when invoked, through a service built from ApiClient's Retrofit.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest;

import retrofit2.Retrofit;

public final class UpdateCustomerCall extends Lambda implements Function0 {
    public final UpdateCustomerRequest request;

    public UpdateCustomerCall(UpdateCustomerRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // A null ApiClient.retrofit throws an uninitialized-property exception before any request
        // is built.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).updateCustomer(this.request);
    }
}
