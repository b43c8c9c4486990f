/*
 * OkHttp interceptor that rewrites each outgoing URL with values read from the MapboxApi singleton
 * at request time, so a changed token or session takes effect on the next request without
 * rebuilding the client.
 */
package com.radiusnetworks.flybuy.api.mapbox.interceptors;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.mapbox.MapboxApi;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the Mapbox session token and, if set, the access token to each request URL. */
public final class MapboxAuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        HttpUrl.Builder urlBuilder = original.url().newBuilder();
        MapboxApi mapboxApi = MapboxApi.INSTANCE;
        urlBuilder.addQueryParameter("session_token", mapboxApi.getSessionId$sdk().toString());
        // An empty token key leaves access_token off the URL entirely rather than sending it
        // blank.
        if (mapboxApi.getTokenKey().length() > 0) {
            urlBuilder.addQueryParameter("access_token", mapboxApi.getTokenKey());
        }
        return chain.proceed(original.newBuilder().url(urlBuilder.build()).build());
    }
}
