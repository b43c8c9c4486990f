package com.radiusnetworks.flybuy.sdk.pickup.helper

import android.bluetooth.le.ScanResult
import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService
import com.radiusnetworks.flybuy.sdk.util.toByteArray
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Turns beacon scan results into order events: a beacon of an open order's site means the
 * customer has arrived. Each order is reported once while the service runs.
 */
class LocationEventGenerator(private val service: LocationService) {
    private val arrivedOrderIds = mutableSetOf<Int>()

    fun generateEvents(result: ScanResult): ArrayList<OrderEventRequestData> {
        val data = result.scanRecord?.getManufacturerSpecificData(APPLE_COMPANY_ID)
            ?: return arrayListOf()
        return service.openOrders.filter { order ->
            order.getAsJsonArray("beacon_regions")?.any { region ->
                val prefix = beaconPrefix(region.asJsonObject)
                data.size >= prefix.size && data.copyOf(prefix.size).contentEquals(prefix)
            } == true
        }.map { it.get("id").asInt }
            .filter { synchronized(arrivedOrderIds) { arrivedOrderIds.add(it) } }
            .mapTo(ArrayList()) { OrderEventRequestData(it, CUSTOMER_STATE_ARRIVED, null, null, null) }
    }

    companion object {
        const val APPLE_COMPANY_ID = 0x004C
        const val CUSTOMER_STATE_ARRIVED = "arrived"

        /** The start of an iBeacon's manufacturer data for a region: type, length, uuid, major, minor. */
        fun beaconPrefix(region: JsonObject): ByteArray = ByteBuffer.allocate(22)
            .put(0x02).put(0x15)
            .put(UUID.fromString(region.get("uuid").asString).toByteArray())
            .putShort(region.get("major").asInt.toShort())
            .putShort(region.get("minor").asInt.toShort())
            .array()
    }
}
