/*
 * Holds one campaign's message: a required notification plus an optional deep-link URL and string
 * map. Equality, hashing and toString cover all three fields, and a null URL or map counts as a
 * value of its own.
 */
package com.radiusnetworks.flybuy.sdk.notify.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * The notification message(s) sent to the user for the current campaign.
 */
public final class CampaignContent {
    public static final CampaignContentCompanion Companion = new CampaignContentCompanion();
    public final ContentNotification notification;
    public final String deepLinkUrl;
    public final Map<String, String> metadata;

    /**
     * Only notification is null-checked; the other two may be null, and the map is stored as
     * passed.
     */
    public CampaignContent(ContentNotification notification, String deepLinkUrl, Map metadata) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        this.notification = notification;
        this.deepLinkUrl = deepLinkUrl;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CampaignContent)) {
            return false;
        }
        CampaignContent other = (CampaignContent) o;
        if (!Intrinsics.areEqual(notification, other.notification)) {
            return false;
        }
        if (!Intrinsics.areEqual(deepLinkUrl, other.deepLinkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(metadata, other.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (notification * 31 + url) * 31 + metadata, using 0 for a null URL or map;
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int result = notification.hashCode() * 31;
        String url = this.deepLinkUrl;
        int withUrl = (result + (url == null ? 0 : url.hashCode())) * 31;
        Map metadata = this.metadata;
        return withUrl + (metadata != null ? metadata.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CampaignContent(notification=" + notification + ", deepLinkUrl=" + deepLinkUrl + ", metadata=" + metadata + ")";
    }
}
