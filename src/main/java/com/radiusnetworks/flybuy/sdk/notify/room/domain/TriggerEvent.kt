package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * One row per triggerId. Storing Instant requires a Room type converter.
 */
@Entity
data class TriggerEvent(@PrimaryKey val triggerId: Int,
                        val lastTriggeredAt: Instant)
