/*
 * Defers a Mapbox place lookup by id: nothing reaches the network layer until invoke runs, which
 * builds a MapboxService from MapboxClient.retrofit and passes placeId to retrievePlace.
 */
package com.radiusnetworks.flybuy.api.mapbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class RetrieveMapboxPlace extends Lambda implements Function0 {
    public final String placeId;

    public RetrieveMapboxPlace(String placeId) {
        super(0);
        this.placeId = placeId;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = MapboxClient.retrofit;
        // Fails with an uninitialized-property exception if MapboxClient.retrofit was never set.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(MapboxService.class).retrievePlace(this.placeId);
    }
}
