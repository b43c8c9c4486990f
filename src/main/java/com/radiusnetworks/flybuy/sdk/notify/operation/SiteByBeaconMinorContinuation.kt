/*
 * Looks up a site by its beacon minor value through the local database's site DAO.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

internal suspend fun CampaignSelector.getSiteByBeaconMinor(beaconMinor: Int) =
    localNotifyRepository.database.siteDao().getSiteByBeaconMinor(beaconMinor)
