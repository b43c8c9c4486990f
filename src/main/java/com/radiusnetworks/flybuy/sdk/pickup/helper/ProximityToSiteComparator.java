package com.radiusnetworks.flybuy.sdk.pickup.helper;

import com.radiusnetworks.flybuy.sdk.pickup.data.LocationFilter;

import java.util.Comparator;

/**
 * Orders filters by proximityToSite alone; no other field breaks ties.
 */
public final class ProximityToSiteComparator implements Comparator<LocationFilter> {

    @Override
    public int compare(LocationFilter obj1, LocationFilter obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(obj1.proximityToSite, obj2.proximityToSite);

    }
}
