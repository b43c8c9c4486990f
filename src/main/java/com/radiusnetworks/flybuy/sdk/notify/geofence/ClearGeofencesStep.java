/*
 * Applies a known site list to geofencing. It keeps the sites, notification info, manager and
 * callback so they are still available when clear finishes and AddGeofencesAfterClear runs.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ClearGeofencesStep extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final NotifyManager notifyManager;
    public final List sites;
    public final NotificationInfo notificationInfo;

    public ClearGeofencesStep(NotificationInfo info, NotifyManager manager, List sites, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.callback = callback;
        this.notifyManager = manager;
        this.sites = sites;
        this.notificationInfo = info;
    }

    @Override
    public final Object invoke(Object o) {
        // With an error the callback gets that error and nothing is cleared; otherwise the clear runs
        // first, then AddGeofencesAfterClear adds the sites.
        if (o != null) {
            // The argument is forwarded without a cast, so any non-null value counts as an error
            // here, not only an SdkError.
            callback.invoke(o);
        } else {
            notifyManager.clear(new AddGeofencesAfterClear(notificationInfo, notifyManager, sites, callback));
        }
        return Unit.INSTANCE;
    }
}
