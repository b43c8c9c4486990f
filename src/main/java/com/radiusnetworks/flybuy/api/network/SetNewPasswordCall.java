package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest;

import retrofit2.Retrofit;

/**
 * Deferred password change; the request is passed as given to the service created from
 * ApiClient.retrofit on invoke.
 */
public final class SetNewPasswordCall extends o_2 implements a_2 {
    public final SetNewPasswordRequest request;

    public SetNewPasswordCall(SetNewPasswordRequest request) {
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
        return retrofit2.create(ApiService.class).setNewPassword(this.request);
    }
}
