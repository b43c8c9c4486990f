package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.LoginRequest;

import retrofit2.Retrofit;

/**
 * Deferred login; the request object is handed to the service built from ApiClient.retrofit when
 * invoke runs.
 */
public final class LoginCall extends o_2 implements a_2 {
    public final LoginRequest request;

    public LoginCall(LoginRequest request) {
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
        return retrofit2.create(ApiService.class).login(this.request);
    }
}
