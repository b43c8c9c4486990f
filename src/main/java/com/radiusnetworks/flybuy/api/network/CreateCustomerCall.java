package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;

import retrofit2.Retrofit;

/**
 * Deferred customer creation; the request is passed as given to the service built from
 * ApiClient.retrofit at invoke time.
 */
public final class CreateCustomerCall extends o_2 implements a_2 {
    public final CreateCustomerRequest request;

    public CreateCustomerCall(CreateCustomerRequest request) {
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
        return retrofit2.create(ApiService.class).createCustomer(this.request);
    }
}
