/*
 * Forces each request to be served only from the HTTP cache, accepting entries up to 60 seconds
 * stale; OkHttp answers 504 when no usable entry exists.
 */
package com.radiusnetworks.flybuy.api.network.interceptors;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        return chain.proceed(request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=60").build());
    }
}
