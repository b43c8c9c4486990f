package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.api.network.common.ApiResponse;

import sa.B_2;

public final class NotificationsResponseHandler extends o_2 implements l_2 {
    public final NotificationsContextHolder contextHolder;

    public NotificationsResponseHandler(NotificationsContextHolder contextHolder) {
        super(1);
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object invoke(Object o) {
        // Every response, success or failure, goes on to HandleNotificationsResponseBlock; nothing
        // is filtered here, unlike the event handler.
        ApiResponse response = (ApiResponse) o;
        cc.g_2.f(null, new HandleNotificationsResponseBlock(response, contextHolder, null), 1, null);
        return B_2.a;
    }
}
