/*
 * Running this operation only makes the repository sync its campaigns.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

internal class TriggerEventPurgeOperation(
    private val owner: CampaignSelector
) {
    suspend operator fun invoke() {
        owner.localNotifyRepository.syncCampaigns()
    }
}
