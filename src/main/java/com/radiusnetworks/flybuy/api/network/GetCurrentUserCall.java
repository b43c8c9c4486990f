package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import retrofit2.Retrofit;

public final class GetCurrentUserCall extends o_2 implements a_2 {
    /**
     * Holds no state, so one shared instance serves every caller; each invoke still builds a new
     * request.
     */
    public static final GetCurrentUserCall INSTANCE = new GetCurrentUserCall();

    public GetCurrentUserCall() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).getCurrentUser();
    }
}
