package com.radiusnetworks.flybuy.sdk.notify.operation

/**
 * Returns when this campaign was last triggered, or null if no trigger event is stored.
 */
internal suspend fun CampaignSelector.loadLastSent(id: Int) = localNotifyRepository.findLastTriggeredAt(id)
