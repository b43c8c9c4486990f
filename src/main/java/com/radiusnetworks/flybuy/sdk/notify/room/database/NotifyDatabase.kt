package com.radiusnetworks.flybuy.sdk.notify.room.database

import androidx.room.RoomDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDao
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteDao2
import com.radiusnetworks.flybuy.sdk.notify.room.dao.TriggerEventDao

internal abstract class NotifyDatabase : RoomDatabase() {
    abstract fun campaignDao(): NotificationDao
    abstract fun eventDao(): TriggerEventDao
    abstract fun siteDao(): CampaignDao
    abstract fun triggerEventDao(): SiteDao2
    abstract fun regionDao(): EventDao

    companion object {
        /**
         * A single shared database reference. It stays null until assigned, so readers must handle
         * null.
         */
        var instance: NotifyDatabase? = null
        /**
         * Migration objects are created once with the companion and shared wherever they are used.
         */
        val migrationOne = NotifyDatabaseProvider()
        val migrationTwo = Migration1To2()
        val migrationThree = Migration2To3()
    }
}
