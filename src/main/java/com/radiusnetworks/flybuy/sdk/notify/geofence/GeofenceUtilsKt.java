/*
 * Helpers for geofencing. One builds the PendingIntent that delivers geofence broadcasts to
 * GeofenceBroadcastReceiver. The other turns a geofence status code into a string resource.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;
import com.radiusnetworks.flybuy.sdk.notify.NotifyStringIds;

public abstract class GeofenceUtilsKt {
    public static final PendingIntent createGeofencePendingIntent(Context context, String siteId, NotificationInfo notificationInfo) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        // The action identifies these broadcasts. The site id and the Gson-serialized
        // NotificationInfo are attached only when they are non-null.
        intent.setAction("com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT");
        if (siteId != null) {
            intent.putExtra("extra_notify_site_id", siteId);
        }
        if (notificationInfo != null) {
            intent.putExtra("EXTRA_NOTIFICATION_INFO", new Gson().toJson(notificationInfo));
        }
        // Every call uses the same target, action, request code and FLAG_UPDATE_CURRENT, so calls
        // share one PendingIntent and its extras are replaced by the latest call. From API level
        // S, a mutability flag is required, and FLAG_MUTABLE lets Play services add the geofencing
        // event data.
        return PendingIntent.getBroadcast(context, NotifyManager.PENDING_INTENT_GEOFENCE_REQUEST_CODE,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps a status code to a string id. GEOFENCE_NOT_AVAILABLE gives firstId,
     * GEOFENCE_TOO_MANY_GEOFENCES gives secondId, GEOFENCE_TOO_MANY_PENDING_INTENTS gives thirdId,
     * and null or any other code gives fourthId. For example, code 1001
     * (GEOFENCE_TOO_MANY_GEOFENCES) returns the secondId string.
     */
    public static final String getGeofenceMessage(Context context, Integer code) {
        return context.getResources()
                .getString(code == null || code.intValue() != GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE
                ? code == null || code.intValue() != GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES
                ? code == null || code.intValue() != GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS ? NotifyStringIds.fourthId
                : NotifyStringIds.thirdId : NotifyStringIds.secondId
                : NotifyStringIds.firstId);
    }
}
