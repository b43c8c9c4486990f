package com.radiusnetworks.flybuy.sdk.notify.operation

/**
 * Returns the stored trigger event for this campaign, or null if none is stored.
 */
internal suspend fun CampaignSelector.load_last_sent(id: Int) = localNotifyRepository.findTriggerEvent(id)
