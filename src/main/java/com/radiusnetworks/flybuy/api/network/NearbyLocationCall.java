/*
 * Deferred lookup of locations near a point: latitude and longitude travel as strings and the
 * radius as a float to ApiService.getNearbyLocations.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class NearbyLocationCall extends Lambda implements Function0 {
    public final double latitude;
    public final double longitude;
    public final float radius;

    public NearbyLocationCall(double latitude, double longitude, float radius) {
        super(0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        // String.valueOf gives Java's double text, so 40.7128 becomes "40.7128" while a tiny value
        // such as 0.0001 becomes "1.0E-4".
        return retrofit.create(ApiService.class).getNearbyLocations(String.valueOf(this.latitude), String.valueOf(this.longitude), this.radius);
    }
}
