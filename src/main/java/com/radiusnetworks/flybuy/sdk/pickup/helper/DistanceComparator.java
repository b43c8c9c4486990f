/*
 * Orders sites by straight-line distance from a fixed reference location, nearest first.
 */
package com.radiusnetworks.flybuy.sdk.pickup.helper;

import android.location.Location;

import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<Site>  {

    public final Location location;

    public DistanceComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Site site1, Site site2) {
        Float distance1, distance2;

        Location location1 = site1.getLocation();
        distance1 = location1 != null ? location1.distanceTo(this.location) : null;
        Location location2 = site2.getLocation();
        distance2 = location2 != null ? location2.distanceTo(this.location) : null;

        // Kotlin compareValues ranks null below any value, so a site without a location sorts
        // before every located site, and two such sites compare equal.
        return kotlin.comparisons.ComparisonsKt.compareValues(distance1,distance2);

    }
}
