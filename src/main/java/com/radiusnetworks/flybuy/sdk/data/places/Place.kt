/*
 * Holds one place suggestion as plain values, copied from a Mapbox Suggestion; address and
 * distance can be null.
 */
package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.api.mapbox.model.Suggestion

data class Place(
    val name: String,
    val id: String,
    val placeFormatted: String,
    val address: String?,
    val distance: Double?
)
{
    /**
     * Copies each field directly and maps fullAddress onto address.
     */
    constructor(suggestion: Suggestion) : this(
        name = suggestion.name,
        id = suggestion.id,
        placeFormatted = suggestion.placeFormatted,
        address = suggestion.fullAddress,
        distance = suggestion.distance
    )
}
