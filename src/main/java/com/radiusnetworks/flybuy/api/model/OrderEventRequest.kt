package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Body of an order event: the event data under "data". */
data class OrderEventRequest(
    @SerializedName("data")
    val data: OrderEventRequestData,
)

/** One event on an order: the customer's state, ETA and position. */
data class OrderEventRequestData(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("customer_state")
    val customerState: String?,
    @SerializedName("eta_seconds")
    val etaSeconds: Int?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
)
