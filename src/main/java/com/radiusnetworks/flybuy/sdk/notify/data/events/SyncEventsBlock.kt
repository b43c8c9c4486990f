/*
 * Uploads all stored Notify events in batches and reports the outcome once. Each batch is mapped
 * to a payload and sent on an IO coroutine, and this call suspends until that batch's result
 * arrives.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.NotifyEventMapper
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncEventsBlock(
    private val contextHolder: NotifyEventsContextHolder,
    private val onResult: ((SdkError?) -> Unit)?,
) {
    suspend operator fun invoke() {
        val events = NotifyDatabase.getInstance(contextHolder.applicationContext)
            .eventDao()
            .getAll()

        // With no config the size is 20, and chunked throws unless the limit is positive. For
        // example, 45 events with a limit of 20 give batches of 20, 20 and 5.
        val size = NotifyManager.getInstance().config?.analyticsEventLimit ?: 20
        val chunkedEvents = events.chunked(size)

        // Batches are sent one after another; the first failed batch stops the sync.
        var lastSdkError: SdkError? = null
        for (chunk in chunkedEvents) {
            // The value the resumer passes to this continuation becomes sdkError, and null means
            // the batch was sent.
            val sdkError = suspendCoroutine { continuation ->
                val callback = NotifyEventErrorResumer(continuation)

                val data = NotifyEventData(
                    FlyBuyCore.getAppInstanceID().toString(),
                    chunk.map { NotifyEventMapper.toNotifyEvent(it) }
                )

                CoroutineScope(Dispatchers.IO).launch {
                    SendEventsBlock(contextHolder, data, chunk, callback).invoke()
                }
            }

            if (sdkError != null) {
                lastSdkError = sdkError
                break
            }
        }

        // Null means every batch was sent or there were no events.
        onResult?.invoke(lastSdkError)
    }
}
