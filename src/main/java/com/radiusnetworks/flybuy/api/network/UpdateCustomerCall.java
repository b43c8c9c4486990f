package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest;

import retrofit2.Retrofit;

/**
 * Deferred customer update; unlike UpdateOrderCall, no id travels with it, only the request object
 * itself.
 */
public final class UpdateCustomerCall extends o_2 implements a_2 {
    public final UpdateCustomerRequest request;

    public UpdateCustomerCall(UpdateCustomerRequest request) {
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
        return retrofit2.create(ApiService.class).updateCustomer(this.request);
    }
}
