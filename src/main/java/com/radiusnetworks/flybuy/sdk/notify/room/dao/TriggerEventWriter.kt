package com.radiusnetworks.flybuy.sdk.notify.room.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent

import java.time.Instant

internal object TriggerEventWriter {
    // An existing event for the campaign gets the new time (or is removed for a null time);
    // otherwise a new one is stored.
    suspend fun insertTriggerEvent(
        dao: TriggerEventDao,
        campaignId: Int,
        time: Instant?
    ) {
        val daoImpl = dao as TriggerEventDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM trigger_events WHERE campaignId = ?", 1)
        query.bindLong(1, campaignId.toLong())
        val existingRows: List<TriggerEvent> = CoroutinesRoom.execute(
            daoImpl.db,
            false,
            createCancellationSignal(),
            TriggerEventQueryCallable(daoImpl, query)
        ) as List<TriggerEvent>
        // Only whether any row exists matters here. Rows after the first are never inspected.
        val existingRow = existingRows.firstOrNull()
        if (existingRow != null) {
            if (time != null) {
                // With a time, the campaign's event is updated to that time. With a null time,
                // every event for the campaign is deleted.
                CoroutinesRoom.execute(
                    daoImpl.db,
                    true,
                    TriggerEventUpdateCallable(daoImpl, time, campaignId)
                )
            } else {
                CoroutinesRoom.execute(
                    daoImpl.db,
                    true,
                    TriggerEventDeleteByCampaignCallable(daoImpl, campaignId)
                )
            }
            // Returning here means a call that updates or deletes never also inserts.
            return
        }
        // A null time with no existing row writes nothing.
        if (time != null) {
            val event = TriggerEvent(
                campaignId = campaignId,
                lastTriggeredAt = time
            )
            CoroutinesRoom.execute(daoImpl.db, true, InsertTriggerEventCallable(daoImpl, event))
        }
    }
}
