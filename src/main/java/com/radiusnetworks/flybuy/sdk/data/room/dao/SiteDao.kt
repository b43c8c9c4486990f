package com.radiusnetworks.flybuy.sdk.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

/** The core `sites` table; SiteDaoImpl runs these off the main thread only. */
@Dao
interface SiteDao {
    @Query("SELECT * FROM sites")
    fun all(): List<Site>

    @Query("SELECT * FROM sites")
    fun allLiveData(): LiveData<List<Site>>

    @Query("DELETE FROM sites")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg sites: Site)
}
