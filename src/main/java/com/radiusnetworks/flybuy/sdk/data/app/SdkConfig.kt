package com.radiusnetworks.flybuy.sdk.data.app

import com.google.gson.annotations.SerializedName
import com.radiusnetworks.flybuy.sdk.data.notify.NotifyConfig

/** Settings the server gives this app instance; a null field keeps the SDK's own default. */
data class SdkConfig(
    @SerializedName("notify_max_sites")
    val notifyMaxSites: Int? = null,
    @SerializedName("notify_config")
    val notifyConfig: NotifyConfig? = null,
    @SerializedName("eta_config")
    val etaConfig: ETAConfig? = null,
)
