/*
 * Holds the application Context that NotificationsResponseHandler passes to
 * HandleNotificationsResponseBlock when processing a notifications response.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import android.content.Context;

public final class NotificationsContextHolder {
    public final Context applicationContext;

    public NotificationsContextHolder(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
