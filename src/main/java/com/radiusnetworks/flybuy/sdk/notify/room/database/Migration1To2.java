/*
 * Moves the schema from version 1 to 2 by rebuilding campaigns with a fixed column list and moving
 * each campaign's non-null beaconTriggeredAt into a new trigger_events table.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends androidx.room.migration.Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");


        // The rename keeps the old rows readable while the new table is created and filled from
        // them.
        db.execSQL("ALTER TABLE `campaigns` RENAME TO `old_campaigns`");
        db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `interestAreaId` INTEGER, `targetingType` TEXT NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO `campaigns` (`id`, `interestAreaId`, `targetingType`, `startDay`, `endDay`, `repeatability`, `geofenceRadiusMeters`, `content`) SELECT `id`, `interestAreaId`, `targetingType`, `startDay`, `endDay`, `repeatability`, `geofenceRadiusMeters`, `content` FROM `old_campaigns`");

        db.execSQL("CREATE TABLE IF NOT EXISTS `trigger_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL)");
        // This copy must run before the drop below, because old_campaigns is the only source of
        // the trigger times; a campaign whose time is null gets no event row.
        db.execSQL("INSERT INTO `trigger_events` (`campaignId`, `lastTriggeredAt`) SELECT `id`, `beaconTriggeredAt` FROM `old_campaigns` WHERE `beaconTriggeredAt` IS NOT NULL");
        db.execSQL("DROP TABLE old_campaigns");
    }
}
