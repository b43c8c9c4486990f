/*
 * One step in a region refresh. If the previous step reports an SdkError, the two-argument
 * callback gets null sites and that error. Otherwise it clears existing geofences and passes the
 * region, notification info, manager and callback on to SitesFetchCallback.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearGeofencesForRegion extends Lambda implements Function1 {
    public final kotlin.jvm.functions.Function2 callback;
    public final NotifyManager notifyManager;
    public final CircularRegion region;
    public final NotificationInfo notificationInfo;

    public ClearGeofencesForRegion(CircularRegion region, NotificationInfo info, NotifyManager manager, kotlin.jvm.functions.Function2 callback) {
        super(1);
        this.callback = callback;
        this.notifyManager = manager;
        this.region = region;
        this.notificationInfo = info;
    }

    @Override
    public final Object invoke(Object o) {
        SdkError error = (SdkError) o;
        if (error != null) {
            // The site list is null on this path, so callers must check the error before using the
            // list.
            callback.invoke(null, error);
        } else {
            // SitesFetchCallback is given to clear as its completion function, and it carries the
            // region, info and callback to the next step.
            notifyManager.clear(new SitesFetchCallback(region, notificationInfo, notifyManager, callback));
        }
        return Unit.INSTANCE;
    }
}
