package com.radiusnetworks.flybuy.sdk.data.places

/** A place's position in degrees. */
data class PlaceLocation(
    val latitude: Double,
    val longitude: Double,
)
