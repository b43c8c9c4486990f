/*
 * Rows of the notifications table, keyed by orderedIndex; siteId may be null.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey @JvmField val orderedIndex: Int,
    @JvmField val campaignId: Int,
    @JvmField val siteId: Int?
)
