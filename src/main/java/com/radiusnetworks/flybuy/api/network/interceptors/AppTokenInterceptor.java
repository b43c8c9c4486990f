/*
 * Sets the App-Token header from the FlyBuyApi singleton on every outgoing request; header()
 * replaces any existing value.
 */
package com.radiusnetworks.flybuy.api.network.interceptors;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.FlyBuyApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AppTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // The key is read on each request, so a changed key applies to the next call.
        return chain.proceed(request.newBuilder().header("App-Token", FlyBuyApi.INSTANCE.getAppTokenKey()).build());
    }
}
