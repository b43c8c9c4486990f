/*
 * Per-campaign trigger times: read them, record one, and prune or clear the rows.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent
import java.time.Instant

interface TriggerEventDao {
    /**
     * Returns a list, possibly empty, rather than one row.
     */
    suspend fun getTriggerEvent(campaignId: Int): List<TriggerEvent>

    suspend fun recordTriggerEvent(campaignId: Int, lastTriggeredAt: Instant)

    suspend fun deleteNotInCampaignIds(campaignIds: List<Int>)

    suspend fun deleteAll()
}
