package com.radiusnetworks.flybuy.sdk.notify.operation

import com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDaoImpl

import java.time.Instant

internal class TriggerEventRecordOperation(
    private val owner: CampaignSelector,
    private val campaignId: Int
) {
    suspend operator fun invoke() {
        val repository = owner.localNotifyRepository
        // Reads time from owner.clock rather than the system clock, so a fixed clock gives
        // repeatable instants.
        val instant = Instant.now(owner.clock)
        (repository.database.triggerEventDao() as TriggerEventDaoImpl).recordTriggerEvent(
            campaignId,
            instant
        )
    }
}
