package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.m_2;
import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.NotifyEventData;
import com.radiusnetworks.flybuy.api.model.NotifyEventRequest;

import retrofit2.Retrofit;

/**
 * Deferred event notification; the data is wrapped in a NotifyEventRequest at invoke time, not
 * when this object is constructed.
 */
public final class NotifyEventCall extends o_2 implements a_2 {
    public final NotifyEventData data;

    public NotifyEventCall(NotifyEventData data) {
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
        return retrofit2.create(ApiService.class).notifyEvent(new NotifyEventRequest(this.data));
    }
}
