/*
 * Reads latitude and longitude from a Mapbox retrieve response into a PlaceLocation.
 */
@file:JvmName("PlaceLocationKt")

package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxRetrieveResponse
import com.radiusnetworks.flybuy.api.mapbox.model.latitude
import com.radiusnetworks.flybuy.api.mapbox.model.longitude

internal fun GetSearchBoxRetrieveResponse.toCoordinate(): PlaceLocation? {
    // If either coordinate is missing, no partial location is built and the result is null.
    val latitude = latitude ?: return null
    val longitude = longitude ?: return null
    return PlaceLocation(latitude, longitude)
}
