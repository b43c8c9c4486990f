/*
 * Receives batches of fused-location updates and starts one LocationUpdateHandler coroutine per
 * location on the IO dispatcher, each one given the owning service.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LocationUpdateCallback extends LocationCallback {

    public final LocationService service;

    public LocationUpdateCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Fails fast with an exception naming locationResult if the platform passes null.
        Intrinsics.checkNotNullParameter(result, "locationResult");

        List<Location> locations = result.getLocations();
        // Each location gets its own launch, and Dispatchers.IO may run them in parallel, so
        // handlers cannot rely on finishing in the batch's order.
        Iterator<Location> locationIterator = locations.iterator();
        while (locationIterator.hasNext()) {
            Location location = locationIterator.next();
            Intrinsics.checkNotNull(location);

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationUpdateHandler(this.service, location, null));
        }
    }

}
