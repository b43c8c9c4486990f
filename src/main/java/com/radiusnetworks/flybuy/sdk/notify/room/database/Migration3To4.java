package com.radiusnetworks.flybuy.sdk.notify.room.database;

public final class Migration3To4 extends X0.b_2 {
    public final BeaconRegionBackfillCallback callback = new BeaconRegionBackfillCallback();

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(a1.g_2 db) {

        // Existing campaigns default to 'geofence'. The backfill then switches beacon targeting
        // types.
        db.D("ALTER TABLE `campaigns` ADD COLUMN `regionType` TEXT NOT NULL DEFAULT 'geofence'");
        db.D("ALTER TABLE `campaigns` ADD COLUMN `beaconUUID` TEXT DEFAULT NULL");
        db.D("ALTER TABLE `campaigns` ADD COLUMN `beaconMajor` INTEGER DEFAULT NULL");
        db.D("CREATE TABLE IF NOT EXISTS `notifications` (`orderedIndex` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `siteId` INTEGER, PRIMARY KEY(`orderedIndex`))");

        // trigger_events is rebuilt keyed by campaignId and drops its old id. A campaignId that
        // appears twice in the old table makes this INSERT fail the migration.
        db.D("CREATE TABLE IF NOT EXISTS `_new_trigger_events` (`campaignId` INTEGER NOT NULL, `lastTriggeredAt` TEXT NOT NULL, PRIMARY KEY(`campaignId`))");
        db.D("INSERT INTO `_new_trigger_events` (`campaignId`,`lastTriggeredAt`) SELECT `id`,`lastTriggeredAt` FROM `trigger_events`");
        db.D("DROP TABLE `trigger_events`");
        db.D("ALTER TABLE `_new_trigger_events` RENAME TO `trigger_events`");

        // The backfill runs last because it needs the new campaigns columns and the notifications
        // table.
        this.callback.a(db);
    }
}
