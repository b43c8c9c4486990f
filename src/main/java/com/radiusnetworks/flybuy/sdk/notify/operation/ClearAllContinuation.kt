/*
 * Calls the trigger event DAO's deleteAll on the local notify database.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

internal suspend fun CampaignSelector.clearAllTriggerEvents() = localNotifyRepository.database.triggerEventDao().deleteAll()
