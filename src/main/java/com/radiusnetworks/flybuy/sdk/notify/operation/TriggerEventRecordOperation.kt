/*
 * Stores a trigger event for one campaign id, stamped with the current instant read from the
 * owner's clock instead of the system default clock.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

import java.time.Instant

internal class TriggerEventRecordOperation(
    private val owner: CampaignSelector,
    private val campaignId: Int
) {
    suspend operator fun invoke() {
        val repository = owner.localNotifyRepository
        val instant = Instant.now(owner.clock)
        repository.database.triggerEventDao().recordTriggerEvent(
            campaignId,
            instant
        )
    }
}
