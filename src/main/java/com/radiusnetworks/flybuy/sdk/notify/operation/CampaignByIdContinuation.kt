package com.radiusnetworks.flybuy.sdk.notify.operation

/**
 * Looks up the campaign by its id in the local database.
 */
internal suspend fun CampaignSelector.get_campaign_by_id(campaignId: Int) =
    localNotifyRepository.database.campaignDao().getCampaignById(campaignId)
