/*
 * Builds the ongoing, low-priority notification for the presence service on the presence
 * notification channel, using the icon, color and string ids from the resource holders. Tapping
 * the notification opens the app's launch activity with a presence-specific action. Its stop
 * action sends an intent back to PresenceService asking it to stop advertising.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PresenceNotificationBuilder extends Lambda implements Function0 {

    public final PresenceService service;

    public PresenceNotificationBuilder(PresenceService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final Object invoke() {
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(this.service, "notification_channel_flybuy_presence"))
                .setSmallIcon(PresenceIconResources.drawableResId)
                .setColor(ContextCompat.getColor(this.service, PresenceColorResources.colorResId))
                .setContentTitle(this.service.getString(PresenceStringResources.notificationTitleResId))
                .setContentText(this.service.getString(PresenceStringResources.notificationTextResId))
                .setStyle(
                        (new NotificationCompat.BigTextStyle())
                                .bigText(this.service.getString(PresenceStringResources.notificationTextResId))
                                .setBigContentTitle(this.service.getString(PresenceStringResources.notificationTitleResId)))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(System.currentTimeMillis());

        Context context = this.service;
        // On Android 12 and later the system may delay showing a foreground service notification;
        // FOREGROUND_SERVICE_IMMEDIATE asks for it to appear at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());

        // An app without a launcher activity gets no content intent, so tapping the notification
        // then does nothing.
        if (launchIntent != null) {
            launchIntent.setAction("com.radiusnetworks.flybuy.ACTION_PRESENCE_NOTIFICATION_CLICKED");
            // Android 12 and later require every PendingIntent to declare mutability.
            // FLAG_UPDATE_CURRENT refreshes an existing matching intent with this one's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        int icon = PresenceIconResources.iconResId;
        String label = context.getApplicationContext().getString(PresenceStringResources.stopActionLabelResId);
        Intent serviceIntent = new Intent(context, PresenceService.class);
        // PresenceService receives this extra set to true when the stop action is tapped. Request
        // code 0 means repeated builds match the same PendingIntent.
        serviceIntent.putExtra("extra_presence_service_stop_advertising", true);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getService(...)");

        builder.addAction(icon, label, pendingIntent);
        Intrinsics.checkNotNullExpressionValue(builder, "apply(...)");
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

}
