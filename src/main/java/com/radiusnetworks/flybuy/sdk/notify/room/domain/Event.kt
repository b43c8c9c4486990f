/*
 * Defines an events-table row keyed by its guid string and tied to a campaign through campaignId.
 * The name, the OffsetDateTime timestamp and the params map are not SQLite types, so storing them
 * needs type converters.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.radiusnetworks.flybuy.sdk.notify.model.EventName
import java.time.OffsetDateTime

@Entity(tableName = "events")
data class Event(@PrimaryKey @JvmField val guid: String,
                 @JvmField val name: EventName,
                 @JvmField val occurredAt: OffsetDateTime,
                 @ColumnInfo(name = "campaignId") @JvmField val campaignId: Int,
                 @JvmField val params: Map<*, *>)
