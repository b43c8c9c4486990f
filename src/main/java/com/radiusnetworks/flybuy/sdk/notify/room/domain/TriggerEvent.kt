package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * One row per campaignId. Storing Instant requires a Room type converter.
 */
@Entity(tableName = "trigger_events")
data class TriggerEvent(@PrimaryKey @ColumnInfo(name = "campaignId") @JvmField val campaignId: Int,
                        @JvmField val lastTriggeredAt: Instant)
