/*
 * Suspend reads, inserts and a full delete of campaigns; getCampaignById gives null when none
 * matches.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign

interface CampaignDao {
    suspend fun getAll(): List<Campaign>

    suspend fun getCampaignById(campaignId: Int): Campaign?

    suspend fun insertCampaigns(vararg campaigns: Campaign)

    suspend fun deleteAll()
}
