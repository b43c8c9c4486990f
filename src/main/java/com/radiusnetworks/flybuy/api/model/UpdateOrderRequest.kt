package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Body of an order update: the changed fields under "data". */
data class UpdateOrderRequest(
    @SerializedName("data")
    val data: UpdateOrderRequestData,
)

/** Fields of an order to change; a null field is left as it is. */
data class UpdateOrderRequestData(
    @SerializedName("state")
    val state: String?,
    @SerializedName("pickup_type")
    val pickupType: String?,
)
