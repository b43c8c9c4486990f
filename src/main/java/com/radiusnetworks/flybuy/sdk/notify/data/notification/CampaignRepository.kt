/*
 * Reads and prunes the trigger records kept for each campaign.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase

internal class CampaignRepository(
    val database: NotifyDatabase,
) {

    suspend fun findLastTriggeredAt(campaignId: Int) =
        database.triggerEventDao().getTriggerEvent(campaignId).firstOrNull()?.lastTriggeredAt

    suspend fun syncCampaigns() {
        val campaignIds = database.campaignDao().getAll().map { it.campaignId }
        // Drops trigger records whose campaign id is not among the stored campaigns.
        database.triggerEventDao().deleteNotInCampaignIds(campaignIds)
    }
}
