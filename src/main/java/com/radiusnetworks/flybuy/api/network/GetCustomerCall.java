package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import retrofit2.Retrofit;

/**
 * Deferred fetch of one customer by id; the service is created anew from ApiClient.retrofit on
 * every invoke.
 */
public final class GetCustomerCall extends o_2 implements a_2 {
    public final String customerId;

    public GetCustomerCall(String customerId) {
        super(0);
        this.customerId = customerId;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).getCustomer(this.customerId);
    }
}
