package com.radiusnetworks.flybuy.sdk.data.app

import com.google.gson.annotations.SerializedName

/** How often an ETA may be recomputed, and how far cached ETAs are trusted. */
data class ETAConfig(
    @SerializedName("minimum_eta_cache_interval")
    val minimumETACacheInterval: Int,
    @SerializedName("cache_filter_eta_seconds_multiplier")
    val cacheFilterETASecondsMultiplier: Double,
)
