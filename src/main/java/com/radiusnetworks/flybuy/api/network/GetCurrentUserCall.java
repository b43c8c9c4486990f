/*
 * Deferred, argument-free request for the current user; invoke creates an ApiService from the
 * shared Retrofit and returns what getCurrentUser returns.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class GetCurrentUserCall extends Lambda implements Function0 {
    /**
     * Shared instance, usable repeatedly because the object holds no state.
     */
    public static final GetCurrentUserCall INSTANCE = new GetCurrentUserCall();

    public GetCurrentUserCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).getCurrentUser();
    }
}
