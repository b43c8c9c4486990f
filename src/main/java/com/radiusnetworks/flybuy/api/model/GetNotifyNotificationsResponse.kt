/*
 * Gson fills these classes from the notify sync answer by their SerializedName keys. Absent keys
 * are left at null or zero, even for fields Kotlin types as non-null, so an answer without
 * min_sync_interval_seconds reads as 0.
 */
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/**
 * Notify notifications near a point: one entry per campaign and site, the campaigns and sites
 * they name, and how long to wait before asking again.
 */
data class GetNotifyNotificationsResponse(
    @SerializedName("data")
    val data: List<NotifyNotification>?,
    @SerializedName("included")
    val included: NotifyIncluded?,
    @SerializedName("min_sync_interval_seconds")
    val minSyncIntervalSeconds: Long,
)

/**
 * One campaign, tied to a site only when siteId is present.
 */
data class NotifyNotification(
    @SerializedName("campaign_id")
    val campaignId: Int,
    @SerializedName("site_id")
    val siteId: Int?,
)

data class NotifyIncluded(
    @SerializedName("campaigns")
    val campaigns: List<NotifyCampaign>?,
    @SerializedName("sites")
    val sites: List<NotifySite>?,
)

/**
 * repeatability and regionType must match an enum constant name exactly, such as once or geofence;
 * the radius and beacon fields may be absent.
 */
data class NotifyCampaign(
    @SerializedName("id")
    val id: Int,
    @SerializedName("start_day")
    val startDay: String,
    @SerializedName("end_day")
    val endDay: String,
    @SerializedName("repeatability")
    val repeatability: NotifyRepeatability,
    @SerializedName("geofence_radius_meters")
    val geofenceRadiusMeters: Int?,
    @SerializedName("content")
    val content: NotifyCampaignContent,
    @SerializedName("defer_on_pickup")
    val deferOnPickup: Boolean,
    @SerializedName("region_type")
    val regionType: NotifyCampaignRegionType,
    @SerializedName("beacon_uuid")
    val beaconUUID: String?,
    @SerializedName("beacon_major")
    val beaconMajor: Int?,
)

/**
 * Content shown for a campaign; metadata and deepLinkUrl may be missing.
 */
data class NotifyCampaignContent(
    @SerializedName("metadata")
    val metadata: String?,
    @SerializedName("notification")
    val notification: NotifyContentNotification,
    @SerializedName("deep_link_url")
    val deepLinkUrl: String?,
)

data class NotifyContentNotification(
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
)

/**
 * Coordinates and distance arrive as strings and must be parsed before use as numbers.
 */
data class NotifySite(
    @SerializedName("id")
    val id: Int,
    @SerializedName("distance_meters")
    val distanceMeters: String?,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("beacon_minor")
    val beaconMinor: Int?,
)
