/*
 * Holds a Mapbox access token and a suggestion request delay in milliseconds.
 */
package com.radiusnetworks.flybuy.sdk.data.places

data class PlacesConfig(
    val mapboxAccessToken: String,
    val suggestionRequestDelayMillis: Long
)
