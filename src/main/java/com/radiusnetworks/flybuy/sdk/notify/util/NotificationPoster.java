/*
 * Posts SDK notifications through the Android NotificationManager: one per campaign, and a single
 * geofence notification that each new post replaces. Both paths log and return early when the
 * post-notifications permission is missing. Each path builds a launch intent for the host app,
 * adds a message source and identifying extras, wraps it in an immutable PendingIntent and posts
 * it to the same channel id. After a campaign post, the code counts the active notifications in
 * the campaign group and then posts or cancels the group summary to match.
 */
package com.radiusnetworks.flybuy.sdk.notify.util;

import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyColorIds;
import com.radiusnetworks.flybuy.sdk.notify.NotifyDrawableIds;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;
import com.radiusnetworks.flybuy.sdk.notify.NotifyStringIds;
import com.radiusnetworks.flybuy.sdk.notify.model.ContentNotification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.util.PermissionExtensionsKt;

import java.util.ArrayList;
import java.util.Map;

public abstract class NotificationPoster {

    /**
     * The three Integer arguments are optional, and each is added to the launch extras only when
     * non-null. The campaign id is both the notification id and the PendingIntent request code, so
     * posting the same campaign again replaces its earlier notification and refreshes its extras
     * instead of adding a second one.
     */
    public static final void showCampaignNotification(
            NotificationManager notificationManager,
            Context context,
            Campaign campaign,
            Integer siteId,
            Integer beaconMajor,
            Integer beaconMinor) {

        Intrinsics.checkNotNullParameter(notificationManager, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        // With the permission missing, nothing is posted and any group summary is left as it is.
        if (!PermissionExtensionsKt.hasPostNotificationsPermissions(context)) {
            LogExtensionsKt.logd(notificationManager, false, "Cannot show campaign notification. Permission denied!");
            return;
        }
        LogExtensionsKt.logd(notificationManager, false, "Showing notification for campaign " + campaign.campaignId + ": siteId = " + siteId);
        ContentNotification content = campaign.content.notification;
        // getLaunchIntentForPackage returns null when the app has no launch activity; the extras
        // block is then skipped.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            // Combined with NEW_TASK, CLEAR_TASK clears any existing task, so a tap starts the
            // launch activity fresh with the extras below.
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            // The geofence path writes a different message_source value, which lets the receiving
            // activity tell the two kinds of tap apart.
            bundle.putString("message_source", "flybuy.notify.campaign");
            bundle.putInt("extra_notify_campaign_id", campaign.campaignId);
            if (siteId != null) {
                bundle.putInt("extra_notify_site_id", siteId.intValue());
            }
            if (beaconMajor != null) {
                bundle.putInt("extra_notify_beacon_major", beaconMajor.intValue());
            }
            if (beaconMinor != null) {
                bundle.putInt("extra_notify_beacon_minor", beaconMinor.intValue());
            }
            launchIntentForPackage.putExtras(bundle);
        }
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent for this request code but swaps in
        // the new extras; Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, campaign.campaignId, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel dismisses the notification when tapped, and DEFAULT_ALL applies the default
        // sound, vibration and lights. The group key must match the key used in the count below
        // and on the summary.
        Notification notification = new NotificationCompat.Builder(context, "notification_channel_flybuy_notify").setSmallIcon(NotifyDrawableIds.firstId).setColor(ContextCompat.getColor(context, NotifyColorIds.firstId)).setContentTitle(content.title).setContentText(content.body).setStyle(new NotificationCompat.BigTextStyle().bigText(content.body).setBigContentTitle(content.title)).setContentIntent(contentIntent).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT).setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setGroup("com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP").setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        notificationManager.notify("flybuy_notify_campaign", campaign.campaignId, notification);
        // The summary also carries the group key, so it is left out of the count.
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
        ArrayList groupNotifications = new ArrayList();
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            // Example: with campaigns 5 and 9 active and a summary already showing, the list holds
            // two entries, so the summary is reposted.
            if (Intrinsics.areEqual(statusBarNotification.getNotification().getGroup(), "com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP")
                    && (statusBarNotification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                groupNotifications.add(statusBarNotification);
            }
        }
        // A group summary is only shown while more than one campaign notification is active
        if (groupNotifications.size() > 1) {
            // Reposting under the same tag and id replaces any summary already showing rather than
            // stacking a second one.
            Notification summaryNotification = new NotificationCompat.Builder(context, "notification_channel_flybuy_notify").setContentTitle(context.getString(NotifyStringIds.seventhId)).setContentText(context.getString(NotifyStringIds.sixthId)).setSmallIcon(NotifyDrawableIds.firstId).setGroup("com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP").setGroupSummary(true).build();
            Intrinsics.checkNotNullExpressionValue(summaryNotification, "build(...)");
            notificationManager.notify("flybuy_notify_campaign_group", NotifyManager.NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID, summaryNotification);
            return;
        }
        // Reached when at most one campaign notification is active, for example after the user
        // dismissed the others; cancelling when no summary exists does nothing.
        notificationManager.cancel("flybuy_notify_campaign_group", NotifyManager.NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID);
    }

    /**
     * Every geofence notification uses the same tag, id and request code 0, so a new one replaces
     * the previous notification and its PendingIntent extras. The site id is a string here, not an
     * integer.
     */
    public static final void showGeofenceNotification(
            NotificationManager notificationManager,
            Context context,
            String siteId,
            NotificationInfo notificationInfo) {

        Intrinsics.checkNotNullParameter(notificationManager, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(siteId, "siteId");
        Intrinsics.checkNotNullParameter(notificationInfo, "notificationInfo");
        if (!PermissionExtensionsKt.hasPostNotificationsPermissions(context)) {
            LogExtensionsKt.logd(notificationManager, false, "Cannot show geofence notification. Permission denied!");
            return;
        }
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            // Caller data is copied in first, so the message_source and site id keys written after
            // it win if the data map uses the same keys.
            Map<String, String> data = notificationInfo.getData();
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            bundle.putString("message_source", "flybuy.notify");
            bundle.putString("extra_notify_site_id", siteId);
            launchIntentForPackage.putExtras(bundle);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // No group is set, so this notification stays outside the campaign group and is never
        // counted toward its summary.
        Notification notification = new NotificationCompat.Builder(context, "notification_channel_flybuy_notify").setSmallIcon(NotifyDrawableIds.firstId).setColor(ContextCompat.getColor(context, NotifyColorIds.firstId)).setContentTitle(notificationInfo.getTitle()).setContentText(notificationInfo.getMessage()).setStyle(new NotificationCompat.BigTextStyle().bigText(notificationInfo.getMessage()).setBigContentTitle(notificationInfo.getTitle())).setContentIntent(contentIntent).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT).setWhen(System.currentTimeMillis()).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        notificationManager.notify("flybuy_notify", NotifyManager.NOTIFICATION_ID_FLYBUY_NOTIFY, notification);
    }
}
