/*
 * Serves the sites stored in the app database through siteDao, either as a one-time list that
 * blocks the caller until it is loaded or as LiveData for observers.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import androidx.lifecycle.LiveData
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class LocalSitesDataStore(private val db: AppDatabase) : LocalSitesRepository {
    override fun getAll(): List<Site> {
        // Reads the sites off the calling thread and blocks until the read is done
        return runBlocking {
            var sites: List<Site>? = null
            val job = CoroutineScope(Dispatchers.IO).launch {
                sites = db.siteDao().all()
            }
            job.join()
            // An empty list comes back when the job ends without assigning sites, so callers never
            // get null.
            return@runBlocking sites ?: listOf()
        }
    }

    override fun getAllLiveData(): LiveData<List<Site>> {
        return db.siteDao().allLiveData()
    }
}
