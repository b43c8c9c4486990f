/*
 * Acts as a two-argument Kotlin function that takes a NotificationCompat.Builder and an order, and
 * fills the builder from a LiveStatusViewModel built for that order. A null order leaves the
 * builder untouched, and every call returns Unit.
 */
package com.radiusnetworks.flybuy.sdk.livestatus;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;

import java.util.Locale;

public final class LiveStatusNotificationBuilder extends Lambda<kotlin.Unit> implements Function2<Object, Object, kotlin.Unit> {

    public final Context context;

    public final LiveStatusManager manager;

    public LiveStatusNotificationBuilder(Context context, LiveStatusManager manager) {
        super(2);
        this.context = context;
        this.manager = manager;
    }

    @Override
    public final kotlin.Unit invoke(Object builderArgument, Object orderArgument) {
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) builderArgument;
        Order order = (Order) orderArgument;

        Intrinsics.checkNotNullParameter(notificationBuilder, "notificationBuilder");
        if (order != null) {
            // Only the first locale in the configuration's list, index 0, is handed to the view
            // model.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            LiveStatusViewModel model = new LiveStatusViewModel(order, locale);
            // Resources are read through the captured context, but the notification is built with
            // the manager's applicationContext.
            model.buildNotification(manager.applicationContext, notificationBuilder);
        }
        return kotlin.Unit.INSTANCE;
    }

}
