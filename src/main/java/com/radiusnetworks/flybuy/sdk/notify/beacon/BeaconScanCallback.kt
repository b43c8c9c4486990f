/*
 * Matches each Bluetooth LE scan result against the eligible beacon campaigns and shows a
 * notification for each match not already sent today. The result is turned into beacon
 * identifiers, and a campaign matches when its UUID equals the found UUID and its major is null or
 * equal to the found major. The site is looked up by the found minor, and each matched campaign is
 * recorded as triggered before its notification is requested. After every result, even a null one,
 * the pending callback set by BeaconScanner.startMonitoring is invoked.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import kotlinx.coroutines.runBlocking

/**
 * This class contains the callback that processes any beacons encountered during the Notify region monitoring
 * beacon scan.
 */
internal class BeaconScanCallback : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        if (result != null) {
            logd(BeaconScanner, true, "Beacon scan result: $result")
            val foundBeaconIdentifiers = result.toBeaconIdentifiers()

            // A result that cannot be read as beacon identifiers skips all matching but still
            // reaches the pending callback below.
            if(foundBeaconIdentifiers != null) {
                val notifyOperation = NotifyManager.getInstance().notifyOperation

                val matchedCampaigns: MutableList<Campaign> = mutableListOf()
                for (campaign in notifyOperation.getEligibleBeaconCampaigns()) {
                    when (campaign.regionType) {
                        NotifyCampaignRegionType.beacon -> {
                            // A null beaconMajor acts as a wildcard: for a found major of 7, a
                            // campaign with major null or 7 matches, while a campaign with major 3
                            // does not.
                            if (campaign.beaconUuid == foundBeaconIdentifiers.uuid &&
                                (campaign.beaconMajor == null || campaign.beaconMajor == foundBeaconIdentifiers.major)
                            ) {
                                matchedCampaigns.add(campaign)
                            }
                        }
                        else -> {}
                    }
                }

                // runBlocking holds the scan callback thread until the lookup returns; siteId
                // stays null when no site has this minor.
                val site = runBlocking { notifyOperation.getSiteByBeaconMinor(foundBeaconIdentifiers.minor) }
                val siteId = site?.siteId

                matchedCampaigns.forEach {
                    val campaignId = it.campaignId
                    // Each matched campaign costs up to two blocking calls on the callback thread,
                    // and the trigger is recorded before the notification call.
                    if (runBlocking { !notifyOperation.wasSentToday(campaignId) }) {
                        runBlocking { notifyOperation.recordTriggerEvent(campaignId) }

                        NotifyManager.getInstance().showCampaignNotificationIfNotDeferred(
                            it.campaignId,
                            siteId,
                            foundBeaconIdentifiers.major,
                            foundBeaconIdentifiers.minor
                        )
                    }
                }
            }
        }

        // stopMonitoring sets this to null, so once scanning is stopped no callback runs.
        BeaconScanner.pendingCallback?.invoke()
    }
}
