/*
 * Value identifying one campaign's beacon region by campaign id, a required UUID, an optional
 * major and a minor. Equality, hashing and toString use all four fields in that order.
 */
package com.radiusnetworks.flybuy.sdk.notify.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class NotifyBeaconRegion {
    public final int campaignId;
    public final UUID uuid;
    public final Integer major;
    public final Integer minor;

    /**
     * There is no minor parameter, so minor is always null from this constructor, and such regions
     * differ only by campaignId, uuid and major.
     */
    public NotifyBeaconRegion(int campaignId, UUID uuid, Integer major) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.campaignId = campaignId;
        this.uuid = uuid;
        this.major = major;
        this.minor = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotifyBeaconRegion)) {
            return false;
        }
        NotifyBeaconRegion other = (NotifyBeaconRegion) o;
        if (campaignId != other.campaignId) {
            return false;
        }
        if (!Intrinsics.areEqual(uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(major, other.major)) {
            return false;
        }
        if (!Intrinsics.areEqual(minor, other.minor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds ((campaignId * 31 + uuid) * 31 + major) * 31 + minor, with 0 for nulls; campaignId
        // 1, uuid hash 2 and both nulls give (31 + 2) * 31 * 31 = 31713.
        int result = Integer.hashCode(campaignId) * 31;
        int withUuid = (uuid.hashCode() + result) * 31;
        Integer major = this.major;
        int withMajor = (withUuid + (major == null ? 0 : major.hashCode())) * 31;
        Integer minor = this.minor;
        return withMajor + (minor != null ? minor.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NotifyBeaconRegion(campaignId=" + campaignId + ", uuid=" + uuid + ", major=" + major + ", minor=" + minor + ")";
    }
}
