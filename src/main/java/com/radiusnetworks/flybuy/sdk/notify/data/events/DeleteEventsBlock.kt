/*
 * Removes the given stored events from the Notify database, one deleteByGuid call per event.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event

class DeleteEventsBlock(
    private val contextHolder: NotifyEventsContextHolder,
    private val events: List<Event>
) {
    suspend operator fun invoke() {
        val eventDao = NotifyDatabase.getInstance(contextHolder.applicationContext).eventDao()
        // An empty list makes no DAO calls.
        events.forEach { eventDao.deleteByGuid(it.guid) }
    }
}
