/*
 * Immutable value holding the settings for a location request: proximity to a site, interval in
 * seconds, a priority code and a smallest displacement, with equality based on all four values.
 */
package com.radiusnetworks.flybuy.sdk.pickup.data;

public final class LocationFilter {
    public final float intervalSeconds;
    public final int priority;
    public final int proximityToSite;
    public final float smallestDisplacement;
    public LocationFilter(int proximityToSite, float intervalSeconds, int priority, float smallestDisplacement) {
        this.proximityToSite = proximityToSite;
        this.intervalSeconds = intervalSeconds;
        this.priority = priority;
        this.smallestDisplacement = smallestDisplacement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationFilter)) {
            return false;
        }
        LocationFilter locationFilter = (LocationFilter) obj;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode below.
        return this.proximityToSite == locationFilter.proximityToSite && Float.compare(this.intervalSeconds, locationFilter.intervalSeconds) == 0 && this.priority == locationFilter.priority && Float.compare(this.smallestDisplacement, locationFilter.smallestDisplacement) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields with the usual multiplier of 31, in the same order that equals
        // checks them, so equal filters always hash alike.
        return (((((Integer.hashCode(this.proximityToSite) * 31) + Float.hashCode(this.intervalSeconds)) * 31) + Integer.hashCode(this.priority)) * 31) + Float.hashCode(this.smallestDisplacement);
    }

    @Override
    public final String toString() {
        return "LocationFilter(proximityToSite=" + this.proximityToSite + ", intervalSeconds=" + this.intervalSeconds + ", priority=" + this.priority + ", smallestDisplacement=" + this.smallestDisplacement + ")";
    }
}
