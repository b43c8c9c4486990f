package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import retrofit2.Retrofit;

public final class GetAppInstanceCall extends o_2 implements a_2 {
    /**
     * Stateless shared instance; every invoke creates the service from ApiClient.retrofit and
     * builds a new request.
     */
    public static final GetAppInstanceCall INSTANCE = new GetAppInstanceCall();

    public GetAppInstanceCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).getAppInstance();
    }
}
