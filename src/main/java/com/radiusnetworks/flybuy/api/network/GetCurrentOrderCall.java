package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import retrofit2.Retrofit;

public final class GetCurrentOrderCall extends o_2 implements a_2 {
    /**
     * Stateless, so a single shared instance is enough; the service is looked up from
     * ApiClient.retrofit on each invoke.
     */
    public static final GetCurrentOrderCall INSTANCE = new GetCurrentOrderCall();

    public GetCurrentOrderCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).getCurrentOrder();
    }
}
