/*
 * Lists place kinds, each paired with its lowercase type string.
 */
package com.radiusnetworks.flybuy.sdk.data.places

enum class PlaceType(internal val typeString: String) {
    ADDRESS("address"),
    REGION("region"),
    POSTAL_CODE("postcode"),
    CITY("city"),
    POI("poi")
}
