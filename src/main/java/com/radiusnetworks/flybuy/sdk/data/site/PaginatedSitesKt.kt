/*
 * Turns a sites API response into a PaginatedSites value, pairing each site with its included
 * pickup config.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import com.radiusnetworks.flybuy.sdk.data.common.toPagination
import com.radiusnetworks.flybuy.sdk.data.pickup_config.toPickupConfigs
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

internal fun GetSitesResponse.toPaginatedSites(): PaginatedSites {
    val pickupConfigs = this.included?.pickupConfigs?.toPickupConfigs()
    // Each site gets the config looked up by its pickupConfigId, or null when no pickup configs
    // were included; missing data yields an empty list.
    val sites = this.data?.map {
        Site(it, pickupConfigs?.get(it.pickupConfigId))
    } ?: listOf()
    val pagination = this.pages.toPagination()
    return PaginatedSites(sites, pagination)
}
