/*
 * Implements PlacesRepository by handing each lookup to the shared executeApi helper, together
 * with the application context, a MapboxApi request, a step that maps the response to SDK types,
 * and the caller's optional callback.
 */
package com.radiusnetworks.flybuy.sdk.data.places

import android.content.Context
import com.radiusnetworks.flybuy.api.mapbox.MapboxApi
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi

internal class PlacesDataStore(
    private val applicationContext: Context
): PlacesRepository {

    override fun retrieveCoordinate(
        placeId: String,
        callback: ((PlaceLocation?, SdkError?) -> Unit)?
    ) {
        // The mapping step yields null when the retrieve response lacks either coordinate.
        executeApi(
            applicationContext,
            { MapboxApi.getSearchBoxRetrieve(placeId) },
            { it.toCoordinate() },
            { /* no-op */ },
            callback
        )
    }

    override fun suggest(
        query: String,
        type: String,
        proximityLatitude: Double?,
        proximityLongitude: Double?,
        callback: ((List<Place>?, SdkError?) -> Unit)?
    ) {
        // The query, the raw type string and both proximity values are forwarded unchanged, nulls
        // included; the response is mapped through toSuggestions.
        executeApi(
            applicationContext,
            {
                MapboxApi.getSearchBoxSuggestion(
                    query,
                    type,
                    proximityLatitude,
                    proximityLongitude
                )
            },
            {
                it.toSuggestions()
            },
            { /* no-op */ },
            callback
        )
    }
}
