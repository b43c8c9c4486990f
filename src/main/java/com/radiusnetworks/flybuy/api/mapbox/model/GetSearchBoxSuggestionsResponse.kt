package com.radiusnetworks.flybuy.api.mapbox.model

import com.google.gson.annotations.SerializedName

/** The suggest answer; the list is missing when the server sent none. */
data class GetSearchBoxSuggestionsResponse(
    @SerializedName("suggestions")
    val suggestions: List<Suggestion>?,
)

/** One suggested place; distance is in meters from the proximity point, when one was sent. */
data class Suggestion(
    @SerializedName("name")
    val name: String,
    @SerializedName("mapbox_id")
    val id: String,
    @SerializedName("place_formatted")
    val placeFormatted: String,
    @SerializedName("full_address")
    val fullAddress: String?,
    @SerializedName("distance")
    val distance: Double?,
)
