package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.UpdateOrderRequest;
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequestData;

import retrofit2.Retrofit;

/**
 * Deferred order update: the order id is passed separately while the data is wrapped in an
 * UpdateOrderRequest, built only when invoked.
 */
public final class UpdateOrderCall extends o_2 implements a_2 {
    public final UpdateOrderRequestData data;
    public final String orderId;

    public UpdateOrderCall(String orderId, UpdateOrderRequestData data) {
        super(0);
        this.orderId = orderId;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit2 = ApiClient.retrofit;
        if (retrofit2 == null) {
            m_2.x("retrofit");
            retrofit2 = null;
        }
        return retrofit2.create(ApiService.class).updateOrder(this.orderId, new UpdateOrderRequest(this.data));
    }
}
