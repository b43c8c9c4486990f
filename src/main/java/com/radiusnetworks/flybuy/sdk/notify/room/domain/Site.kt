package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by siteId. Coordinates are stored as text, and level may be NULL.
 */
@Entity
data class Site(
    @PrimaryKey
    val siteId: Int,
    val radius: Float,
    val latitude: String,
    val longitude: String,
    val level: Int?
)
