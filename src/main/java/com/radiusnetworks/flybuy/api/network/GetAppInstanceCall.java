/*
 * Parameterless deferred fetch of the app instance through ApiService.getAppInstance; since the
 * object carries no state, the shared INSTANCE can be reused for each call.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class GetAppInstanceCall extends Lambda implements Function0 {
    public static final GetAppInstanceCall INSTANCE = new GetAppInstanceCall();

    public GetAppInstanceCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Requires ApiClient.initialize to have run first.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).getAppInstance();
    }
}
