package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.OrderEventRequest;
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData;

import retrofit2.Retrofit;

/**
 * Deferred order event; the data is wrapped in an OrderEventRequest, and the service is built from
 * ApiClient.retrofit on each invoke.
 */
public final class OrderEventCall extends o_2 implements a_2 {
    public final OrderEventRequestData data;

    public OrderEventCall(OrderEventRequestData data) {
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
        return retrofit2.create(ApiService.class).createOrderEvent(new OrderEventRequest(this.data));
    }
}
