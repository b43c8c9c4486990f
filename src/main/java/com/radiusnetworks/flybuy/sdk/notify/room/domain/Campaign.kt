/*
 * Defines the row stored in the campaigns table, keyed by campaignId in the id column. Nullable
 * fields map to nullable columns, and the column names are the ones the campaign callables look up
 * when reading rows.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import java.util.UUID

/**
 * Renaming the id or beaconUUID column names would break getColumnIndexOrThrow in both callables.
 * The SQL default 'geofence' for regionType applies only when an insert omits that column.
 */
@Entity(tableName = "campaigns")
data class Campaign(
        @PrimaryKey @ColumnInfo(name = "id")
        @JvmField val campaignId: Int,
        @JvmField val startDay: String,
        @JvmField val endDay: String,
        @JvmField val repeatability: NotifyRepeatability,
        @JvmField val geofenceRadiusMeters: Int?,
        @JvmField val content: CampaignContent,
        @JvmField val deferOnPickup: Boolean,
        @JvmField val isDeferred: Boolean,
        @ColumnInfo(defaultValue = "'geofence'")
        @JvmField val regionType: NotifyCampaignRegionType,
        @ColumnInfo(name = "beaconUUID")
        @JvmField val beaconUuid: UUID?,
        @JvmField val beaconMajor: Int?
)
