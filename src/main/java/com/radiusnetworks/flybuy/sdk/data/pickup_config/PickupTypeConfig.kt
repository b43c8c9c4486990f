/*
 * Holds one pickup type's display and vehicle-info settings. Gson reads it from the snake_case
 * keys in the annotations, and the secondary constructor builds it from the API model.
 */
package com.radiusnetworks.flybuy.sdk.data.pickup_config

import com.google.gson.annotations.SerializedName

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
) {

    /**
     * Copies each of the five fields from the API model unchanged, with no defaults or checks.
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
