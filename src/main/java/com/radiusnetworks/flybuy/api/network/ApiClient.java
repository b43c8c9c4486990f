/*
 * Holds the process-wide Retrofit instance that the Call classes in this package read when they
 * are invoked, so initialize must run before any of them is invoked or they throw.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.network.common.ApiCache;
import com.radiusnetworks.flybuy.api.network.interceptors.AppTokenInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.AuthorizationInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.ErrorInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.HeaderInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.OfflineCacheInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {
    /**
     * Null until initialize runs; a second initialize replaces it, and later invokes see the new
     * instance because the Call classes fetch this field afresh on each invoke.
     */
    public static Retrofit retrofit;

    /** Builds the shared Retrofit instance with 30 second timeouts, the cache and the API interceptors. */
    public static void initialize(String baseUrl, File cacheDir) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        ApiCache apiCache = new ApiCache(baseUrl, cacheDir);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create());
        // Connect and read timeouts of 30000 ms are 30 seconds each, and the HTTP cache comes from
        // the ApiCache built for this base URL and directory.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().connectTimeout(30000L, TimeUnit.MILLISECONDS).readTimeout(30000L, TimeUnit.MILLISECONDS).followRedirects(true).cache(apiCache.cache);
        // OfflineCacheInterceptor is a network interceptor, so OkHttp runs it only for requests
        // that reach the network, after the cache; the others are application interceptors and run
        // in the order added, with logging last when present.
        clientBuilder.addNetworkInterceptor(new OfflineCacheInterceptor()).addInterceptor(new AppTokenInterceptor()).addInterceptor(new HeaderInterceptor()).addInterceptor(new AuthorizationInterceptor()).addInterceptor(new ErrorInterceptor());
        if (apiCache.cacheEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        Retrofit builtRetrofit = builder.client(clientBuilder.build()).build();
        Intrinsics.checkNotNullExpressionValue(builtRetrofit, "build(...)");
        retrofit = builtRetrofit;
    }
}
