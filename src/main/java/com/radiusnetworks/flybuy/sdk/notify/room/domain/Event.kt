package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.radiusnetworks.flybuy.sdk.notify.model.EventName
import java.time.OffsetDateTime

/**
 * Keyed by the guid string. name, occurredAt and params need Room type converters to be stored.
 */
@Entity
data class Event(@PrimaryKey val guid: String,
                 val name: EventName,
                 val occurredAt: OffsetDateTime,
                 val eventIndex: Int,
                 val params: Map<*, *>)
