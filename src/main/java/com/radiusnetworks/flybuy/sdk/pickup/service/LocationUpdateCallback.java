package com.radiusnetworks.flybuy.sdk.pickup.service;

import android.location.Location;

import cc.M_2;
import cc.Z_2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;
import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {

    public final LocationService service;

    public LocationUpdateCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void b(LocationResult result) {
        Ga.m_2.g(result, "locationResult");

        List<Location> locations = (List<Location>) result.n();
        Iterator<Location> locationIterator = locations.iterator();
        while (locationIterator.hasNext()) {
            Location location = locationIterator.next();
            LocationService service = this.service;
            Ga.m_2.d(location);

            cc.g_2.d(M_2.a(Z_2.b()), null, null, new LocationUpdateHandler(service, location, null), 3, null);
        }
    }

}
