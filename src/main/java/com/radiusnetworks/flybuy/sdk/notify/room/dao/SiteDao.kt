/*
 * Finds a site by beacon minor, null if none, upserts sites, or clears them.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site

interface SiteDao {
    suspend fun getSiteByBeaconMinor(beaconMinor: Int): Site?

    suspend fun upsertSites(vararg sites: Site)

    suspend fun deleteAll()
}
