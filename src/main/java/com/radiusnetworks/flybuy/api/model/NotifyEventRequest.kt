package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Body of a notify event upload: one batch under "data". */
data class NotifyEventRequest(
    @SerializedName("data")
    val data: NotifyEventData,
)

/** One batch of notify events from this app instance. */
data class NotifyEventData(
    @SerializedName("app_instance_id")
    val appInstanceId: String,
    @SerializedName("events")
    val events: List<NotifyEvent>,
)

/** One stored notify event as sent to the server. */
data class NotifyEvent(
    @SerializedName("guid")
    val guid: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("occurred_at")
    val occurredAt: String,
    @SerializedName("event_index")
    val eventIndex: Int,
    @SerializedName("params")
    val params: Map<*, *>,
)
