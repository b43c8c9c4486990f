package com.radiusnetworks.flybuy.sdk.pickup.service

import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import com.radiusnetworks.flybuy.api.network.OrderEventCall
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.logging.loge
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import kotlin.coroutines.Continuation

/**
 * Sends each location event to the server as an order event; a failed one is logged. Started as
 * a coroutine block, so completion is not used.
 */
class LocationEventsHandler(
    private val events: ArrayList<OrderEventRequestData>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        events.forEach { event ->
            @Suppress("UNCHECKED_CAST")
            executeApi(
                FlyBuyCore.applicationContext,
                { OrderEventCall(event).invoke() as Call<JsonObject> },
                { body -> body },
                { },
                { _: JsonObject?, error: SdkError? ->
                    error?.let { loge(true, "Order event for order ${event.orderId} failed: ${it.description()}") }
                },
            )
        }
    }
}
