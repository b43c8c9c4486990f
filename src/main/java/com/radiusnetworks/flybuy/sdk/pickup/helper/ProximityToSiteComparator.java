/*
 * Sorts location filters by proximityToSite in ascending order; compareValues places filters with
 * a null proximity first.
 */
package com.radiusnetworks.flybuy.sdk.pickup.helper;

import com.radiusnetworks.flybuy.sdk.pickup.data.LocationFilter;

import java.util.Comparator;

public final class ProximityToSiteComparator implements Comparator<LocationFilter> {

    @Override
    public int compare(LocationFilter filter1, LocationFilter filter2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(filter1.proximityToSite, filter2.proximityToSite);

    }
}
