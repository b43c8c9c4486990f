/*
 * Stateless deferred request for the current order via ApiService.getCurrentOrder; INSTANCE serves
 * as a shared copy because there are no captured arguments.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class GetCurrentOrderCall extends Lambda implements Function0 {
    public static final GetCurrentOrderCall INSTANCE = new GetCurrentOrderCall();

    public GetCurrentOrderCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Raises an uninitialized-property exception if ApiClient.retrofit has not been built.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).getCurrentOrder();
    }
}
