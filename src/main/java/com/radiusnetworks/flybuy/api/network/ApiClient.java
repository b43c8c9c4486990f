package com.radiusnetworks.flybuy.api.network;

import Ga.m_2;

import com.radiusnetworks.flybuy.api.network.common.ApiCache;
import com.radiusnetworks.flybuy.api.network.interceptors.AppTokenInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.AuthorizationInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.ErrorInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.HeaderInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.OfflineCacheInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mc.A_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {
    /**
     * Stays null until initialize runs; every call class reads it when invoked, so initialize must
     * come before any request.
     */
    public static Retrofit retrofit;

    /** Builds the shared Retrofit instance with 30 second timeouts, the cache and the API interceptors. */
    public static void initialize(String baseUrl, File cacheDir) {
        m_2.g(baseUrl, "baseUrl");
        m_2.g(cacheDir, "cacheDir");
        ApiCache apiCache = new ApiCache(baseUrl, cacheDir);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create());
        A_2.a_2 clientBuilder = new A_2.a_2().f(30000L, TimeUnit.MILLISECONDS).R(30000L, TimeUnit.MILLISECONDS).j(true).d(apiCache.cache);
        clientBuilder.b(new OfflineCacheInterceptor()).a(new AppTokenInterceptor()).a(new HeaderInterceptor()).a(new AuthorizationInterceptor()).a(new ErrorInterceptor());
        if (apiCache.cacheEnabled) {
            // Body logging is tied to the cache flag, so it is added only when the cache is
            // enabled.
            Bc.a_2 loggingInterceptor = new Bc.a_2();
            loggingInterceptor.d(Bc.a_2.a_3.BODY);
            clientBuilder.a(loggingInterceptor);
        }
        Retrofit builtRetrofit = builder.client(clientBuilder.c()).build();
        m_2.f(builtRetrofit, "build(...)");
        // Assigned only after build succeeds; calling initialize again replaces it, and calls
        // invoked afterwards use the new instance.
        retrofit = builtRetrofit;
    }
}
