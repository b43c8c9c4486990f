package com.radiusnetworks.flybuy.sdk.pickup.service

import android.location.Location
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the new location as a location event for each open order. Started as a coroutine block,
 * so completion is not used.
 */
class LocationUpdateHandler(
    private val service: LocationService,
    private val location: Location,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = service.openOrders.mapTo(ArrayList()) { order ->
            OrderEventRequestData(order.get("id").asInt, null, null, location.latitude, location.longitude)
        }
        LocationEventsHandler(events, null).invoke(scope)
    }
}
