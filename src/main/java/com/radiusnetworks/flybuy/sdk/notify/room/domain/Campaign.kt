package com.radiusnetworks.flybuy.sdk.notify.room.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import java.util.UUID

/**
 * The primary key is stored in column id, so queries must name id, not campaignId.
 */
@Entity
data class Campaign(
        @PrimaryKey @ColumnInfo(name = "id")
        val campaignId: Int,
        val startDay: String,
        val endDay: String,
        val repeatability: NotifyRepeatability,
        val geofenceRadiusMeters: Int?,
        val content: CampaignContent,
        val deferOnPickup: Boolean,
        val isDeferred: Boolean,
        val regionType: NotifyCampaignRegionType,
        val beaconUuid: UUID?,
        val beaconMajor: Int?
)
