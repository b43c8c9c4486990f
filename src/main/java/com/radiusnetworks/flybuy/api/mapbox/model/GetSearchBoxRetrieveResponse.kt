package com.radiusnetworks.flybuy.api.mapbox.model

import com.google.gson.annotations.SerializedName

/** The retrieve answer: the retrieved place as the first feature. */
data class GetSearchBoxRetrieveResponse(
    @SerializedName("features")
    val features: List<RetrieveFeature>?,
)

data class RetrieveFeature(
    @SerializedName("properties")
    val properties: RetrieveProperties?,
)

data class RetrieveProperties(
    @SerializedName("coordinates")
    val coordinates: RetrieveCoordinates?,
)

data class RetrieveCoordinates(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
)

/** The retrieved place's latitude, or null when the answer lacks it. */
val GetSearchBoxRetrieveResponse.latitude: Double?
    get() = features?.firstOrNull()?.properties?.coordinates?.latitude

/** The retrieved place's longitude, or null when the answer lacks it. */
val GetSearchBoxRetrieveResponse.longitude: Double?
    get() = features?.firstOrNull()?.properties?.coordinates?.longitude
