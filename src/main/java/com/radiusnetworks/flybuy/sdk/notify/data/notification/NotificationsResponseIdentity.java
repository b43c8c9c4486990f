/*
 * A shared one-argument function that returns its argument unchanged after casting it to
 * GetNotifyNotificationsResponse.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse;

public final class NotificationsResponseIdentity extends Lambda implements Function1 {
    public static final NotificationsResponseIdentity INSTANCE = new NotificationsResponseIdentity();

    public NotificationsResponseIdentity() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-null argument of another type throws ClassCastException. A null argument passes
        // the cast and is returned.
        return (GetNotifyNotificationsResponse) o;
    }
}
