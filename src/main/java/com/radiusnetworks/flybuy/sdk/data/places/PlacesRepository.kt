/*
 * Declares place lookups: suggestions for a text query, and coordinates for a chosen place id,
 * each reported through an optional callback.
 */
package com.radiusnetworks.flybuy.sdk.data.places

import com.radiusnetworks.flybuy.sdk.data.common.SdkError

interface PlacesRepository {

    fun retrieveCoordinate(
        placeId: String,
        callback: ((PlaceLocation?, SdkError?) -> Unit)?
    )

    /**
     * Unlike retrieveCoordinate, suggest lets callers omit the callback, which defaults to null.
     */
    fun suggest(
        query: String,
        type: String,
        proximityLatitude: Double?,
        proximityLongitude: Double?,
        callback: ((List<Place>?, SdkError?) -> Unit)? = null
    )
}
