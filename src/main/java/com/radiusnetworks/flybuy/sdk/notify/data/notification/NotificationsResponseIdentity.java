package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse;

public final class NotificationsResponseIdentity extends o_2 implements l_2 {
    public static final NotificationsResponseIdentity INSTANCE = new NotificationsResponseIdentity();

    public NotificationsResponseIdentity() {
        super(1);
    }

    /**
     * Passes the argument through after a cast; null passes too, while any other type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object o) {
        GetNotifyNotificationsResponse response = (GetNotifyNotificationsResponse) o;
        return response;
    }
}
