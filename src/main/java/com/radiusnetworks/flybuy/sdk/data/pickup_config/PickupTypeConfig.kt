package com.radiusnetworks.flybuy.sdk.data.pickup_config

import N7.c_2

/**
 * SDK-side copy of a pickup type's settings, built from the API model.
 */
data class PickupTypeConfig(
    @c_2("pickup_type")
    val pickupType: String,
    @c_2("pickup_type_localized_string")
    val pickupTypeLocalizedString: String,
    @c_2("show_vehicle_info_fields")
    val showVehicleInfoFields: Boolean,
    @c_2("require_vehicle_info")
    val requireVehicleInfo: Boolean,
    @c_2("show_handoff_vehicle_locations")
    val showHandoffVehicleLocations: Boolean,
) {

    /**
     * Copies each API field across unchanged, so a field added to either class must also be mapped
     * here.
     */
    constructor(apiModel: com.radiusnetworks.flybuy.api.model.PickupTypeConfig)
            : this(
        pickupType = apiModel.pickupType,
        pickupTypeLocalizedString = apiModel.pickupTypeLocalizedString,
        showVehicleInfoFields = apiModel.showVehicleInfoFields,
        requireVehicleInfo = apiModel.requireVehicleInfo,
        showHandoffVehicleLocations = apiModel.showHandoffVehicleLocations
    )

}
