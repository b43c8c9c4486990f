/*
 * Gson fills one page of a sites query into these classes. ExampleActivity reads the size of data
 * and pages.totalPages from it. Each Site carries a pickupConfigId, and the configs themselves
 * arrive once in included rather than inside each site.
 */
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** One page of sites, the pickup configs they refer to, and the page numbers. */
data class GetSitesResponse(
    @SerializedName("data")
    val data: List<Site>?,
    @SerializedName("included")
    val included: SitesIncluded?,
    @SerializedName("pages")
    val pages: Pages?,
)

/**
 * Pickup configs shared by the sites on this page.
 */
data class SitesIncluded(
    @SerializedName("pickup_configs")
    val pickupConfigs: List<PickupConfig>?,
)

/** Page numbers of a paginated response. */
data class Pages(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
)

/**
 * latitude and longitude arrive as strings; geofenceRadiusMeters defaults to null when a Site is
 * built in Kotlin without it.
 */
data class Site(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("partner_identifier")
    val partnerIdentifier: String?,
    @SerializedName("full_address")
    val fullAddress: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("operational_status")
    val operationalStatus: String?,
    @SerializedName("pickup_config_id")
    val pickupConfigId: Int?,
    @SerializedName("geofence_radius_meters")
    val geofenceRadiusMeters: Float? = null,
)

/**
 * Both lists may be absent, so readers treat null as no pickup types or no states.
 */
data class PickupConfig(
    @SerializedName("id")
    val id: Int,
    @SerializedName("pickup_type_configs")
    val pickupTypeConfigs: List<PickupTypeConfig>?,
    @SerializedName("order_progress_states")
    val orderProgressStates: List<OrderProgressState>?,
)

/**
 * One pickup type with its display string and three flags about vehicle info fields and handoff
 * locations.
 */
data class PickupTypeConfig(
    @SerializedName("pickup_type")
    val pickupType: String,
    @SerializedName("pickup_type_localized_string")
    val pickupTypeLocalizedString: String,
    @SerializedName("show_vehicle_info_fields")
    val showVehicleInfoFields: Boolean,
    @SerializedName("require_vehicle_info")
    val requireVehicleInfo: Boolean,
    @SerializedName("show_handoff_vehicle_locations")
    val showHandoffVehicleLocations: Boolean,
)

/**
 * An order state name with its display string, which may be absent.
 */
data class OrderProgressState(
    @SerializedName("state")
    val state: String,
    @SerializedName("state_localized_string")
    val stateLocalizedString: String?,
)
