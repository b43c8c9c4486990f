/*
 * Upserts campaigns in two transactions: an insert pass whose per-row results show which campaigns
 * already exist, then an update pass for only those. The two passes are not one atomic unit. For
 * example, results [5, -1, 7] send only campaigns[1] to the update pass.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import androidx.room.CoroutinesRoom

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign

internal object CampaignUpdater {
    suspend fun updateCampaigns(
        dao: CampaignDao,
        campaigns: Array<Campaign>
    ) {
        val daoImpl = dao as CampaignDaoImpl
        val insertResults: List<Long> = CoroutinesRoom.execute(
            daoImpl.db,
            true,
            CampaignInsertCallable(daoImpl, campaigns)
        ) as List<Long>
        // Rows whose insert was ignored (row id -1) already exist and are updated instead.
        val itemsToUpdate = insertResults.mapIndexedNotNull { index, rowId ->
            if (rowId == -1L) campaigns[index] else null
        }.toTypedArray()
        // When every campaign was newly inserted, or the input was empty, the update step is
        // skipped.
        if (itemsToUpdate.isEmpty()) {
            return
        }
        CoroutinesRoom.execute(daoImpl.db, true, HandleMultipleCampaignsCallable(daoImpl, itemsToUpdate))
    }
}
