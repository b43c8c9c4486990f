/*
 * Adds headers to each request before passing it down the OkHttp chain; header replaces any
 * earlier value of the same name.
 */
package com.radiusnetworks.flybuy.api.network.interceptors;

import com.radiusnetworks.flybuy.api.FlyBuyApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /** Every request asks for JSON and names this app instance. */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The instance id is read on every request, so a later change to FlyBuyApi.appInstanceId
        // reaches the next call.
        return chain.proceed(request.newBuilder()
                .header("Accept", "application/json")
                .header("App-Instance-ID", FlyBuyApi.INSTANCE.getAppInstanceId())
                .build());
    }
}
