/*
 * Contract for fetching sites by region or by query, each delivering a PaginatedSites response to
 * an optional suspend callback. operationalStatus has no default, so callers must always pass it,
 * even as null, as with matchPartnerIdentifier.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion

internal interface RemoteSitesRepository {
    fun fetch(
        region: CircularRegion,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        callback: (suspend (ApiResponse<PaginatedSites>) -> Unit)? = null
    )

    fun fetch(
        query: String? = null,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        callback: (suspend (ApiResponse<PaginatedSites>) -> Unit)? = null
    )
}
