package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Body of an order creation: the order data under "data". */
data class CreateOrderRequest(
    @SerializedName("data")
    val data: CreateOrderRequestData,
)

/** The new order: its site, the partner's identifier for it and the pickup type. */
data class CreateOrderRequestData(
    @SerializedName("site_id")
    val siteId: Int,
    @SerializedName("partner_identifier")
    val partnerIdentifier: String?,
    @SerializedName("pickup_type")
    val pickupType: String?,
)
