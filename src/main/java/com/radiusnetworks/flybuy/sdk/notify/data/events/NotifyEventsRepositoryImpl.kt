package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.sdk.data.common.SdkError

internal class NotifyEventsRepositoryImpl(private val contextHolder: NotifyEventsContextHolder) {
    /** Sends the stored events in batches; errorHandler gets the first failure, or null. */
    suspend fun syncEvents(errorHandler: (SdkError?) -> Any?) = SyncEventsBlock(contextHolder) { errorHandler(it) }.invoke()
}
