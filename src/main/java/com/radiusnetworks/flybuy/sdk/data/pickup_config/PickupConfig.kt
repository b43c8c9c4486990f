package com.radiusnetworks.flybuy.sdk.data.pickup_config

import com.google.gson.annotations.SerializedName

/**
 * SDK-side copy of a pickup config, built from the API model. With no arguments it is an empty
 * config: no pickup types and no order progress states.
 */
data class PickupConfig(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("pickup_type_configs")
    val pickupTypeConfigs: List<PickupTypeConfig> = listOf(),
    @SerializedName("order_progress_states")
    val orderProgressStates: List<OrderProgressState> = listOf(),
) {

    /**
     * A missing list from the API becomes an empty one; order is kept.
     */
    constructor(apiModel: com.radiusnetworks.flybuy.api.model.PickupConfig)
            : this(
        id = apiModel.id,
        pickupTypeConfigs = apiModel.pickupTypeConfigs.toPickupTypeConfigs(),
        orderProgressStates = apiModel.orderProgressStates?.map {
            OrderProgressState(it.state, it.stateLocalizedString)
        } ?: listOf()
    )
}
