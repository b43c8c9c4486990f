/*
 * Moves the schema from version 3 to 4: adds region and beacon columns to campaigns, creates
 * notifications, rebuilds trigger_events, then runs the beacon backfill.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

public final class Migration3To4 extends androidx.room.migration.Migration {
    public final BeaconRegionBackfillCallback callback = new BeaconRegionBackfillCallback();

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {

        // Every existing campaign starts as 'geofence'; the backfill later switches beacon
        // targeting types to 'beacon'.
        db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `regionType` TEXT NOT NULL DEFAULT 'geofence'");
        db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `beaconUUID` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `beaconMajor` INTEGER DEFAULT NULL");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, PRIMARY KEY(`orderedIndex`))");

        // trigger_events is rebuilt keyed by campaignId and drops its old id. A campaignId that
        // appears twice in the old table keeps its latest time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        db.execSQL("INSERT INTO `_new_trigger_events` (`campaignId`,`lastTriggeredAt`) SELECT `campaignId`,MAX(`lastTriggeredAt`) FROM `trigger_events` GROUP BY `campaignId`");
        db.execSQL("DROP TABLE `trigger_events`");
        db.execSQL("ALTER TABLE `_new_trigger_events` RENAME TO `trigger_events`");

        // Called last because the backfill reads regionType and beaconMajor and writes
        // notifications, all of which exist only after the steps above.
        this.callback.onPostMigrate(db);
    }
}
