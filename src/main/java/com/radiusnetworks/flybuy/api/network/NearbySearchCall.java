/*
 * Deferred nearby search: captures a point, radius, optional paging (limit, offset) and an
 * optional filter, and on invoke forwards them all to ApiService.searchNearby.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class NearbySearchCall extends Lambda implements Function0 {
    public final String filter;
    public final double latitude;
    /**
     * Boxed so limit and offset may be null; they are passed on unchanged, with no defaults
     * applied here.
     */
    public final Integer limit;
    public final double longitude;
    public final Integer offset;
    public final float radius;

    public NearbySearchCall(double latitude, double longitude, float radius, Integer limit, Integer offset, String filter) {
        super(0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.limit = limit;
        this.offset = offset;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        // Coordinates become strings via String.valueOf before the call, while the radius keeps
        // its float type.
        return retrofit.create(ApiService.class).searchNearby(String.valueOf(this.latitude), String.valueOf(this.longitude), this.radius, this.limit, this.offset, this.filter);
    }
}
