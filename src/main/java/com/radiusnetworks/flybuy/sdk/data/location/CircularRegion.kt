package com.radiusnetworks.flybuy.sdk.data.location

/**
 * A circle on the map: its centre in degrees and its radius in meters.
 */
data class CircularRegion(
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
)
