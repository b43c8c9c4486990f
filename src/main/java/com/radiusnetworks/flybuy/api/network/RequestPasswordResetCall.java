/*
 * Deferred password-reset request: sends the captured RequestNewPasswordRequest through
 * ApiService.requestNewPassword, building the service from ApiClient's Retrofit on each invoke.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest;

import retrofit2.Retrofit;

public final class RequestPasswordResetCall extends Lambda implements Function0 {
    public final RequestNewPasswordRequest request;

    public RequestPasswordResetCall(RequestNewPasswordRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Throws an uninitialized-property exception if ApiClient.retrofit is still null.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).requestNewPassword(this.request);
    }
}
