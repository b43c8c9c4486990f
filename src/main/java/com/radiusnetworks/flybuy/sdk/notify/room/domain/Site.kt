package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by siteId. Coordinates are stored as text, and beaconMinor may be NULL.
 */
@Entity(tableName = "sites")
data class Site(
    @PrimaryKey @ColumnInfo(name = "id")
    @JvmField val siteId: Int,
    @ColumnInfo(name = "distanceMeters") @JvmField val radius: Float,
    @JvmField val latitude: String,
    @JvmField val longitude: String,
    @ColumnInfo(name = "beaconMinor") @JvmField val beaconMinor: Int?
)
