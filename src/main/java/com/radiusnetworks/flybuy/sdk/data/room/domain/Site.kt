package com.radiusnetworks.flybuy.sdk.data.room.domain

import android.location.Location
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig

/**
 * A site as the SDK keeps it in the core database's `sites` table. pickupConfig is stored as JSON.
 */
@Entity(tableName = "sites")
data class Site(
    @PrimaryKey
    val id: Int,
    val latitude: Double?,
    val longitude: Double?,
    val geofenceRadiusMeters: Float?,
    val pickupConfig: PickupConfig,
) {

    /**
     * Coordinates that do not parse become null; a site without its pickup config gets an empty
     * one.
     */
    constructor(site: com.radiusnetworks.flybuy.api.model.Site, pickupConfig: PickupConfig?) : this(
        id = site.id,
        latitude = site.latitude?.toDoubleOrNull(),
        longitude = site.longitude?.toDoubleOrNull(),
        geofenceRadiusMeters = site.geofenceRadiusMeters,
        pickupConfig = pickupConfig ?: PickupConfig()
    )

    /** The circle to watch around the site, or null when a coordinate or the radius is missing. */
    val geofence: CircularRegion?
        get() = if (latitude != null && longitude != null && geofenceRadiusMeters != null) {
            CircularRegion(latitude, longitude, geofenceRadiusMeters)
        } else null

    /** The site's position, or null when a coordinate is missing. */
    val location: Location?
        get() = if (latitude != null && longitude != null) {
            Location("site").also {
                it.latitude = latitude
                it.longitude = longitude
            }
        } else null
}
