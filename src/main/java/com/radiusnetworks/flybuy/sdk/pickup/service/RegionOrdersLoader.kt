package com.radiusnetworks.flybuy.sdk.pickup.service

import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.site.toPaginatedSites
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The open orders whose site is in the region, read from the server's first page of sites
 * there; distance, when given, is the radius in meters instead of the region's. Null when the
 * sites could not be read. Started as a coroutine block, so completion is not used.
 */
class RegionOrdersLoader(
    private val service: LocationService,
    private val region: CircularRegion,
    private val distance: Int?,
    completion: Continuation<List<Order>?>?,
) : suspend (CoroutineScope) -> List<Order>? {

    override suspend fun invoke(scope: CoroutineScope): List<Order>? = suspendCoroutine { continuation ->
        executeApi(
            service,
            {
                FlyBuyApi.getSites(
                    region.latitude, region.longitude, distance?.toFloat() ?: region.radius, null, null, null
                )
            },
            { response ->
                val sites = response.toPaginatedSites().sites.associateBy { it.id }
                service.openOrders.mapNotNull { order ->
                    sites[order.get("site_id")?.asInt]?.let { Order(order, it) }
                }
            },
            { },
            ListResultCallback(service, continuation),
        )
    }
}
