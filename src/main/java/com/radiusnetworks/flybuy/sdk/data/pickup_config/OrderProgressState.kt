package com.radiusnetworks.flybuy.sdk.data.pickup_config

import com.google.gson.annotations.SerializedName

/**
 * One order state of a pickup config and the text shown for it; the text may be missing.
 */
data class OrderProgressState(
    @SerializedName("state")
    val state: String,
    @SerializedName("state_localized_string")
    val stateLocalizedString: String?,
)
