/*
 * Mutable value holder for one ETA result: the last computed seconds, when it was fetched, how
 * long the cached value stays valid and whether directions failed. It has value-based equality,
 * hashing and a readable string.
 */
package com.radiusnetworks.flybuy.sdk.pickup.eta;

import java.time.Instant;
import java.util.Objects;

public final class EtaData {
    /**
     * Null means no ETA has been computed; equals and hashCode treat two nulls as equal.
     */
    public Integer lastComputedETASeconds;
    public Instant lastETAFetchedAt;
    public int cachedETAExpirySeconds;
    public boolean directionsFailed;

    public EtaData(Integer lastComputedETASeconds,
            Instant lastETAFetchedAt,
            int cachedETAExpirySeconds,
            boolean directionsFailed) {
        this.lastComputedETASeconds = lastComputedETASeconds;
        this.lastETAFetchedAt = lastETAFetchedAt;
        this.cachedETAExpirySeconds = cachedETAExpirySeconds;
        this.directionsFailed = directionsFailed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtaData)) {
            return false;
        }
        EtaData that = (EtaData) other;
        return Objects.equals(lastComputedETASeconds, that.lastComputedETASeconds)
                && Objects.equals(lastETAFetchedAt, that.lastETAFetchedAt)
                && cachedETAExpirySeconds == that.cachedETAExpirySeconds
                && directionsFailed == that.directionsFailed;
    }

    @Override
    public int hashCode() {
        // The hash folds the four fields with multiplier 31, counting nulls as 0. For example,
        // null, null, 0, false gives 0, and setting directionsFailed to true gives 1. The fields
        // are public and mutable, so changing one while the object sits in a HashMap or HashSet
        // changes its hash.
        int result = lastComputedETASeconds == null ? 0 : lastComputedETASeconds.hashCode();
        result = result * 31 + (lastETAFetchedAt == null ? 0 : lastETAFetchedAt.hashCode());
        result = result * 31 + Integer.hashCode(cachedETAExpirySeconds);
        result = result * 31 + (directionsFailed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ETAData(lastComputedETASeconds=" + lastComputedETASeconds
                + ", lastETAFetchedAt=" + lastETAFetchedAt
                + ", cachedETAExpirySeconds=" + cachedETAExpirySeconds
                + ", directionsFailed=" + directionsFailed + ")";
    }
}
