/*
 * Fetches pages of sites from the API by circular region or by text query through executeApi,
 * which takes the request, a mapping to PaginatedSites, an associates step and the caller's
 * completion callback. Only the query fetch writes results to the database whose siteDao the local
 * store reads.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import android.content.Context
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase

internal class RemoteSitesDataStore(private val applicationContext: Context): RemoteSitesRepository  {
    override fun fetch(
        region: CircularRegion,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        callback: (suspend (ApiResponse<PaginatedSites>) -> Unit)?
    ) {
        // Region results go to the callback without being stored.
        executeApi(context = applicationContext, fetchResponse = {
            FlyBuyApi.getSites(region.latitude, region.longitude, region.radius, page, per, operationalStatus) },
            mapResponse = { it.toPaginatedSites() },
            associates = {},
            onComplete = callback)
    }

    override fun fetch(
        query: String?,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        callback: (suspend (ApiResponse<PaginatedSites>) -> Unit)?
    ){
        executeApi(context = applicationContext, fetchResponse = {
            FlyBuyApi.getSites(query, page, per, operationalStatus, matchPartnerIdentifier) },
            mapResponse = { it.toPaginatedSites() },
            associates = { response ->
                if (response is ApiSuccessResponse) {
                    val db = AppDatabase.getInstance(applicationContext)
                    val body = response.body
                    // Page 1 clears the stored sites, so a new query replaces the old set while
                    // later pages append; two pages of 20 distinct sites leave 40 stored.
                    if (body.pagination.currentPage == 1) {
                        db.siteDao().deleteAll()
                    }
                    db.siteDao().insertAll(*body.sites.toTypedArray())
                }
            },
            onComplete = callback)
    }
}
