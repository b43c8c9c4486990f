package com.radiusnetworks.flybuy.sdk.data.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.radiusnetworks.flybuy.sdk.data.room.dao.SiteDao

/**
 * The core database: the sites fetched by query. AppDatabase_Impl is its Room implementation.
 */
internal abstract class AppDatabase : RoomDatabase() {
    abstract fun siteDao(): SiteDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** One database per process, built from the application context on first use. */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
