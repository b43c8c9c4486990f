/*
 * Posts one prepared batch of Notify events in a single executeApi call and ignores the response
 * body.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event

class SendEventsBlock(
    private val contextHolder: NotifyEventsContextHolder,
    private val data: NotifyEventData,
    private val events: List<Event>,
    private val onError: (SdkError?) -> Unit
) {
    suspend operator fun invoke() {
        // The response handler gets the same events the payload was built from, and failures are
        // passed to onError.
        executeApi(
            contextHolder.applicationContext,
            NotifyEventApiRequest(data),
            VoidResultIgnorer.INSTANCE,
            NotifyEventsResponseHandler(contextHolder, events),
            NotifyEventErrorCallback(onError)
        )
    }
}
