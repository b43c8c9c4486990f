/*
 * Looks up one campaign by its id through the local database's campaign DAO.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

internal suspend fun CampaignSelector.getCampaignById(campaignId: Int) =
    localNotifyRepository.database.campaignDao().getCampaignById(campaignId)
