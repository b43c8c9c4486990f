package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest;

import retrofit2.Retrofit;

/**
 * Deferred app instance patch; the request is passed unwrapped, unlike the order calls that wrap
 * their data first.
 */
public final class PatchAppInstanceCall extends o_2 implements a_2 {
    public final PatchAppInstanceRequest request;

    public PatchAppInstanceCall(PatchAppInstanceRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).patchAppInstance(this.request);
    }
}
