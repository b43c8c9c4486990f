package com.radiusnetworks.flybuy.sdk.notify.data.events;

import Ga.o_2;

import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.NotifyEventData;

public final class NotifyEventRequest2 extends o_2 implements Fa.a_2 {
    public final NotifyEventData data;

    public NotifyEventRequest2(NotifyEventData data) {
        // The 0 matches the zero-argument invoke below.
        super(0);
        this.data = data;
    }

    /**
     * Returns whatever the API call gives back, unchanged; callers inspect the response
     * themselves.
     */
    @Override
    public final Object invoke() {
        return FlyBuyApi.notifyEvent(data);
    }
}
