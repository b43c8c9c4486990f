package com.radiusnetworks.flybuy.sdk.data.notify

import com.google.gson.annotations.SerializedName

/** Notify settings from the SDK config. */
data class NotifyConfig(
    @SerializedName("default_site_search_radius_meters")
    val defaultSiteSearchRadiusMeters: Float,
    @SerializedName("sites_fetch_latitude_precision")
    val sitesFetchLatitudePrecision: Int?,
    @SerializedName("sites_fetch_longitude_precision")
    val sitesFetchLongitudePrecision: Int?,
    @SerializedName("default_geofence_radius_meters")
    val defaultGeofenceRadiusMeters: Int?,
    @SerializedName("analytics_event_limit")
    val analyticsEventLimit: Int?,
)
