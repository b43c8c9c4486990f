package com.radiusnetworks.flybuy.sdk.notify.geofence;

import cc.M_2;
import cc.Z_2;
import cc.g_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo;
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager;

import java.util.List;

import sa.B_2;

public final class AddGeofencesAfterClear extends Ga.o_2 implements Fa.l_2 {
    public final Fa.l_2 callback;
    public final List sites;
    public final NotifyManager notifyManager;
    public final NotificationInfo notificationInfo;

    public AddGeofencesAfterClear(NotificationInfo info, NotifyManager manager, List list, Fa.l_2 callback) {
        super(1);
        this.callback = callback;
        this.sites = list;
        this.notifyManager = manager;
        this.notificationInfo = info;
    }

    @Override
    public final Object invoke(Object o) {
        SdkError error = (SdkError) o;
        // A failed clear stops the chain and reports its error; geofences are added only after a
        // clear that returned no error.
        if (error != null) {
            callback.invoke(error);
        } else {
            g_2.d(M_2.a(Z_2.b()), null, null,
                    new AddSiteGeofencesBlock(sites, callback, notifyManager, notificationInfo, null), 3, null);
        }
        return B_2.a;
    }
}
