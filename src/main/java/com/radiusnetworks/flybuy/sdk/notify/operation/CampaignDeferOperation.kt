package com.radiusnetworks.flybuy.sdk.notify.operation

import androidx.room.CoroutinesRoom

import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDaoImpl
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDeferAllCallable

internal class CampaignDeferOperation(
    private val owner: CampaignSelector
) {
    suspend operator fun invoke() {
        val campaignDao = owner.localNotifyRepository.database.campaignDao() as CampaignDaoImpl
        // Runs inside a transaction (true). The callable marks every deferOnPickup campaign as
        // deferred.
        CoroutinesRoom.execute(
            campaignDao.db,
            true,
            CampaignDeferAllCallable(campaignDao)
        )
    }
}
