package com.radiusnetworks.flybuy.api.mapbox

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxRetrieveResponse
import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxSuggestionsResponse
import com.radiusnetworks.flybuy.sdk.data.places.PlacesConfig
import retrofit2.Call
import java.util.UUID

/**
 * The place-search calls. MapboxAuthInterceptor adds the session and the access token to each
 * request; configure must run before the first call.
 */
object MapboxApi {
    /** The access token from PlacesConfig; empty until configure runs. */
    var tokenKey: String = ""
        private set

    /** Groups this run's suggest and retrieve requests into one search session. */
    internal val sessionId: UUID = UUID.randomUUID()

    /** Takes the access token from placesConfig and points the calls at the place-search server. */
    @JvmStatic
    fun configure(placesConfig: PlacesConfig, baseUrl: String) {
        tokenKey = placesConfig.mapboxAccessToken
        MapboxClient.initialize(baseUrl)
    }

    @Suppress("UNCHECKED_CAST")
    fun getSearchBoxSuggestion(
        query: String,
        type: String,
        proximityLatitude: Double?,
        proximityLongitude: Double?,
    ): Call<GetSearchBoxSuggestionsResponse> =
        MapboxGeocodeCall(query, type, proximityLongitude, proximityLatitude).invoke() as Call<GetSearchBoxSuggestionsResponse>

    @Suppress("UNCHECKED_CAST")
    fun getSearchBoxRetrieve(placeId: String): Call<GetSearchBoxRetrieveResponse> =
        RetrieveMapboxPlace(placeId).invoke() as Call<GetSearchBoxRetrieveResponse>
}
