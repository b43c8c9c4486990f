package com.radiusnetworks.flybuy.sdk.notify.operation

/**
 * Deletes stored trigger events for every campaign, not just one.
 */
internal suspend fun CampaignSelector.clear_all_trigger_events() = localNotifyRepository.database.triggerEventDao().deleteAll()
