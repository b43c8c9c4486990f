/*
 * Receives a fetched site list and its error, and decides whether to create geofences. An error or
 * a null list goes straight to the callback. A non-null list goes to notifyManager.createForSites,
 * with a GeofenceSitesResultHandler to report the outcome.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;

import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class GeofenceSitesCreator extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {
    public final kotlin.jvm.functions.Function2 callback;
    public final NotifyManager notifyManager;
    public final NotificationInfo notificationInfo;

    public GeofenceSitesCreator(kotlin.jvm.functions.Function2 callback, NotifyManager manager, NotificationInfo info) {
        super(2);
        this.callback = callback;
        this.notifyManager = manager;
        this.notificationInfo = info;
    }

    @Override
    public final kotlin.Unit invoke(Object o, Object o1) {
        List sites = (List) o;
        SdkError error = (SdkError) o1;
        if (error != null) {
            // Both values are forwarded, so the callback gets whatever list arrived alongside the
            // error.
            callback.invoke(sites, error);
        } else if (sites == null) {
            // With no error and no sites, the callback gets null for both and nothing is created.
            callback.invoke(sites, null);
        } else {
            // An empty but non-null list still reaches createForSites.
            notifyManager.createForSites(sites, notificationInfo, new GeofenceSitesResultHandler(callback, sites));
        }
        return kotlin.Unit.INSTANCE;
    }
}
