package com.radiusnetworks.flybuy.api.mapbox;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import retrofit2.Retrofit;

/**
 * Deferred request for one place by id; the Mapbox service is created from MapboxClient.retrofit
 * only when invoked.
 */
public final class RetrieveMapboxPlace extends o_2 implements a_2 {
    public final String placeId;

    public RetrieveMapboxPlace(String placeId) {
        super(0);
        this.placeId = placeId;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = MapboxClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(MapboxService.class).retrievePlace(this.placeId);
    }
}
