package com.radiusnetworks.flybuy.sdk.data.push

import com.google.gson.annotations.SerializedName

/** The SDK's part of a push message, handed to config listeners with the config. */
data class FlybuyPushData(
    @SerializedName("message_type")
    val messageType: String?,
    @SerializedName("force_sync_notify_campaigns")
    val forceSyncNotifyCampaigns: Boolean?,
)
