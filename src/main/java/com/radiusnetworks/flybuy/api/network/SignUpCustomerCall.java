package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest;

import retrofit2.Retrofit;

/**
 * Deferred customer sign-up; nothing is sent until invoke, which builds the service from
 * ApiClient.retrofit at that moment.
 */
public final class SignUpCustomerCall extends o_2 implements a_2 {
    public final SignUpCustomerRequest request;

    public SignUpCustomerCall(SignUpCustomerRequest request) {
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
        return retrofit2.create(ApiService.class).signUpCustomer(this.request);
    }
}
