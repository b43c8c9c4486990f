/*
 * Runs after existing geofences are cleared. If the clear reports an error, it passes that error
 * to the callback and stops. Otherwise it launches a coroutine on the IO dispatcher that adds
 * geofences for the stored sites. invoke returns before that work runs, and the callback is handed
 * on to addSiteGeofences.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;

import java.util.List;

import kotlin.Unit;

public final class AddGeofencesAfterClear extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final List sites;
    public final NotifyManager notifyManager;
    public final NotificationInfo notificationInfo;

    public AddGeofencesAfterClear(NotificationInfo info, NotifyManager manager, List sites, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.callback = callback;
        this.sites = sites;
        this.notifyManager = manager;
        this.notificationInfo = info;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument means the clear succeeded.
        SdkError error = (SdkError) o;
        if (error != null) {
            callback.invoke(error);
        } else {
            // A new CoroutineScope is created on each call and not kept, so nothing in this class
            // can cancel the launched work.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, c) -> AddSiteGeofencesContinuationKt.addSiteGeofences(sites, notifyManager, notificationInfo, callback, c));
        }
        return Unit.INSTANCE;
    }
}
