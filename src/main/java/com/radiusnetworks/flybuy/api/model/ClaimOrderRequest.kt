package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Body of an order claim: the claim data under "data". */
data class ClaimOrderRequest(
    @SerializedName("data")
    val data: ClaimOrderRequestData,
)

/** What the customer sends when claiming an order. */
data class ClaimOrderRequestData(
    @SerializedName("customer_name")
    val customerName: String?,
    @SerializedName("pickup_type")
    val pickupType: String?,
)
