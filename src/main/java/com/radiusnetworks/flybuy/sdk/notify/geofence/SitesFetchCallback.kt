/*
 * Acts as an error callback. A non-null error goes straight to onResult with no sites. With no
 * error, it fetches the first page of sites inside the region, limited to the manager's maxSites,
 * and passes the result to a GeofenceSitesCreator built with the same onResult.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

internal class SitesFetchCallback(
    private val region: CircularRegion,
    private val notificationInfo: NotificationInfo,
    private val manager: NotifyManager,
    val onResult: (List<Site>?, SdkError?) -> Unit
) : (SdkError?) -> Unit {
    override fun invoke(error: SdkError?) {
        error?.let { onResult(null, it) } ?: let {
            FlyBuyCore.sites.fetch(
                region = region,
                page = 1,
                limit = manager.maxSites,
                onResult = GeofenceSitesCreator(onResult, manager, notificationInfo)
            )
        }
    }
}
