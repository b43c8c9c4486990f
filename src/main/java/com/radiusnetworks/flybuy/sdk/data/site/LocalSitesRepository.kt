/*
 * Contract for reading stored sites as a snapshot list or as observable LiveData.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import androidx.lifecycle.LiveData
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

internal interface LocalSitesRepository {
    fun getAll(): List<Site>
    fun getAllLiveData(): LiveData<List<Site>>
}
