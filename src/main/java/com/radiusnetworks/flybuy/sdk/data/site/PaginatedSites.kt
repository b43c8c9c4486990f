/*
 * Pairs one page of sites with the pagination details returned with it.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.sdk.data.common.Pagination
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

internal data class PaginatedSites(
    val sites: List<Site>,
    val pagination: Pagination,
)
