/*
 * Declares the Room database for notify data, with one DAO accessor each for campaigns, events,
 * sites, trigger events and notifications, and TimeConverters registered for all of them. The
 * companion forwards both getInstance and createDatabase to a single NotifyDatabaseProvider and
 * holds two migration objects.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao

/**
 * Converters registered at this level apply to every entity and DAO in the database.
 */
@TypeConverters(TimeConverters::class)
internal abstract class NotifyDatabase : RoomDatabase() {
    abstract fun campaignDao(): CampaignDao
    abstract fun eventDao(): EventDao
    abstract fun siteDao(): SiteDao
    abstract fun triggerEventDao(): TriggerEventDao
    abstract fun notificationDao(): NotificationDao

    companion object {
        @JvmField var instance: NotifyDatabase? = null
        /**
         * The provider and migration objects are created once with the companion and shared wherever
         * they are used.
         */
        val provider = NotifyDatabaseProvider()
        @JvmField val migration1To2 = Migration1To2()
        @JvmField val migration2To3 = Migration2To3()

        /**
         * Both entry points only forward the context to the shared provider, so what each returns
         * is decided there.
         */
        fun getInstance(context: Context): NotifyDatabase = provider.getInstance(context)

        fun createDatabase(context: Context): NotifyDatabase = provider.createDatabase(context)
    }
}
