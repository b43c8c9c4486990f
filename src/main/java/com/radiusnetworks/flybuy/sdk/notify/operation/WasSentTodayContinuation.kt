/*
 * Reports whether a campaign's last stored trigger time falls on today, judged by the selector's
 * clock.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

import com.radiusnetworks.flybuy.sdk.util.isToday

internal suspend fun CampaignSelector.wasSentToday(campaignId: Int): Boolean {
    val instant = localNotifyRepository.findLastTriggeredAt(campaignId)
    // A null time with no stored trigger is not equal to true, so the result is false.
    return instant?.isToday(clock) == true
}
