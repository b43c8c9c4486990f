package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest;

import retrofit2.Retrofit;

/**
 * Deferred password reset request; the class name differs from the service method, which is
 * requestNewPassword, and the request goes unwrapped.
 */
public final class RequestPasswordResetCall extends o_2 implements a_2 {
    public final RequestNewPasswordRequest request;

    public RequestPasswordResetCall(RequestNewPasswordRequest request) {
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
        return retrofit2.create(ApiService.class).requestNewPassword(this.request);
    }
}
