package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.complete
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

/** The sites calls of FlyBuyCore.sites; FlyBuyCore.configure must run first. */
class SitesManager {
    private val remote by lazy { RemoteSitesDataStore(FlyBuyCore.applicationContext) }

    /**
     * One page of the sites inside region, at most limit of them; nothing is stored. onResult gets
     * the sites, or null with the error; an empty answer gives null and no error.
     */
    fun fetch(region: CircularRegion, page: Int, limit: Int, onResult: (List<Site>?, SdkError?) -> Unit) {
        remote.fetch(region, page, limit, null) { response ->
            response.complete { paginatedSites, error -> onResult(paginatedSites?.sites, error) }
        }
    }
}
