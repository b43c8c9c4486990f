/*
 * Turns a Mapbox suggestions response into Place values, giving null rather than an empty list
 * when suggestions is null.
 */
@file:JvmName("PlaceKt")

package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxSuggestionsResponse

internal fun GetSearchBoxSuggestionsResponse.toSuggestions(): List<Place>? {
    return suggestions?.map { Place(it) }
}
