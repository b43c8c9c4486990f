/*
 * Registers a geofence for each available campaign and site pair, one after another; the loop
 * continues past failures.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

internal suspend fun addCampaignGeofences(manager: NotifyManager) {
    val campaigns = manager.notifyOperation.getAvailableCampaigns()

    for (campaignAndSite in campaigns) {
        addCampaignGeofence(manager, campaignAndSite)
    }

}
