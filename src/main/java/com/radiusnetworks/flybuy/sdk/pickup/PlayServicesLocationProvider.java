package com.radiusnetworks.flybuy.sdk.pickup;

import G6.j_2;
import Ga.m_2;

import android.content.Context;

import com.radiusnetworks.flybuy.sdk.manager.locationrequest.LocationRequestManager;
import com.radiusnetworks.flybuy.sdk.util.PermissionExtensionsKt;

public final class PlayServicesLocationProvider implements LocationRequestManager.LocationProvider {

    public PlayServicesLocationProvider() {
    }

    @Override
    public final void requestLocation(Context context, Fa.l_2 callback) {
        m_2.g(context, "context");
        m_2.g(callback, "callback");
        // Either coarse or fine permission is enough. With neither, the callback gets null at
        // once.
        if (PermissionExtensionsKt.hasCoarseLocationPermission(context) || PermissionExtensionsKt.hasFineLocationPermission(context)) {
            // Every outcome of the request ends in exactly one callback, carrying either the task
            // result or null.
            j_2.a(context).i().c(task -> { callback.invoke(task.m()); }).a(() -> { callback.invoke(null); }).e(exception -> { callback.invoke(null); });
            return;
        }
        callback.invoke(null);
    }
}
