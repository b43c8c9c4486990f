/*
 * Hands the device's last known location from the Play Services fused provider to a callback, or
 * null when neither coarse nor fine location permission is held.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.android.gms.location.LocationServices;

import com.radiusnetworks.flybuy.sdk.manager.locationrequest.LocationRequestManager;
import com.radiusnetworks.flybuy.sdk.util.PermissionExtensionsKt;

public final class PlayServicesLocationProvider implements LocationRequestManager.LocationProvider {

    public PlayServicesLocationProvider() {
    }

    @Override
    public final void requestLocation(Context context, kotlin.jvm.functions.Function1 callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (PermissionExtensionsKt.hasCoarseLocationPermission(context) || PermissionExtensionsKt.hasFineLocationPermission(context)) {
            // The callback runs once per request. The complete listener passes on only successful
            // results, which may be null when no location is cached. Failure and cancellation also
            // reach that listener as unsuccessful, so their own listeners answer with null.
            LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnCompleteListener(task -> { if (task.isSuccessful()) callback.invoke(task.getResult()); }).addOnCanceledListener(() -> { callback.invoke(null); }).addOnFailureListener(exception -> { callback.invoke(null); });
            return;
        }
        callback.invoke(null);
    }
}
