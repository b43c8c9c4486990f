package com.radiusnetworks.flybuy.api.mapbox

import com.radiusnetworks.flybuy.api.mapbox.interceptors.MapboxAuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Holds the Retrofit instance for the place-search server; set by initialize. */
object MapboxClient {
    lateinit var retrofit: Retrofit

    /** Builds the Retrofit instance for baseUrl; calling it again replaces the earlier one. */
    @JvmStatic
    fun initialize(baseUrl: String) {
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(MapboxAuthInterceptor()).build())
            .build()
    }
}
