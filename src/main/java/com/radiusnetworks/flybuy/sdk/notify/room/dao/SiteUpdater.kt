/*
 * Saves sites by first trying to insert all of them, then updating only the sites whose insert
 * returned -1. Each step is its own transaction, and matching a result to a site relies on the
 * results keeping input order. For example, results [-1, 4] update sites[0] alone.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import androidx.room.CoroutinesRoom

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site

internal object SiteUpdater {
    suspend fun updateSites(
        dao: SiteDao,
        sites: Array<Site>
    ) {
        val daoImpl = dao as SiteDaoImpl
        val insertResults: List<Long> = CoroutinesRoom.execute(
            daoImpl.db,
            true,
            SiteInsertCallable(daoImpl, sites)
        ) as List<Long>
        // Rows whose insert was ignored (row id -1) already exist and are updated instead.
        val sitesToUpdate = insertResults.mapIndexedNotNull { index, rowId ->
            if (rowId == -1L) sites[index] else null
        }.toTypedArray()
        // Nothing to update when every insert produced a real row id.
        if (sitesToUpdate.isEmpty()) {
            return
        }
        CoroutinesRoom.execute(daoImpl.db, true, SiteUpdateCallable(daoImpl, sitesToUpdate))
    }
}
