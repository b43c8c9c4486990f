package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.CreateOrderRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;

import retrofit2.Retrofit;

/**
 * Deferred order creation; the data is wrapped in a CreateOrderRequest only when invoked, using
 * whatever ApiClient.retrofit holds then.
 */
public final class CreateOrderCall extends o_2 implements a_2 {
    public final CreateOrderRequestData data;

    public CreateOrderCall(CreateOrderRequestData data) {
        super(0);
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).createOrder(new CreateOrderRequest(this.data));
    }
}
