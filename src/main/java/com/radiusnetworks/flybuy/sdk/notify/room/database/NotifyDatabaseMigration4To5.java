/*
 * Upgrades the notify database from version 4 to 5. It drops `areas_of_interest`, then rebuilds
 * `campaigns` and `sites` by copying their rows into a new table, dropping the old one and
 * renaming the copy, so their definitions match the version-5 schema. It ends by handing the
 * database to `migrationHelper.onPostMigrate`.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

public final class NotifyDatabaseMigration4To5 extends androidx.room.migration.Migration {

    public final NoOpNotifyCallback migrationHelper = new NoOpNotifyCallback();

    public NotifyDatabaseMigration4To5() {
        // The pair (4, 5) is the version range Room matches when choosing this migration.
        super(4, 5);
    }

    @Override
    public final void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
        // There is no IF EXISTS here, so a version-4 database without this table makes the
        // statement throw and the migration fail.
        database.execSQL("DROP TABLE `areas_of_interest`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_campaigns` (`id` INTEGER NOT NULL, `startDay` TEXT NOT NULL, `endDay` TEXT NOT NULL, `repeatability` TEXT NOT NULL, `geofenceRadiusMeters` INTEGER, `content` TEXT NOT NULL, `deferOnPickup` INTEGER NOT NULL, `isDeferred` INTEGER NOT NULL, `regionType` TEXT NOT NULL DEFAULT 'geofence', `beaconUUID` TEXT, `beaconMajor` INTEGER, PRIMARY KEY(`id`))");
        // The copy reads `regionType`, `beaconUUID` and `beaconMajor` from the old table, so those
        // columns must already exist at version 4 or this insert fails.
        database.execSQL("INSERT INTO `_new_campaigns` (`id`,`startDay`,`endDay`,`repeatability`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor`) SELECT `id`,`startDay`,`endDay`,`repeatability`,`geofenceRadiusMeters`,`content`,`deferOnPickup`,`isDeferred`,`regionType`,`beaconUUID`,`beaconMajor` FROM `campaigns`");
        // The old table is dropped only after its rows are copied, and the rename gives the copy
        // the name that queries and schema validation expect.
        database.execSQL("DROP TABLE `campaigns`");
        database.execSQL("ALTER TABLE `_new_campaigns` RENAME TO `campaigns`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_sites` (`id` INTEGER NOT NULL, `distanceMeters` REAL NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `beaconMinor` INTEGER, PRIMARY KEY(`id`))");
        // Same rebuild for `sites`, whose old table must already hold all five listed columns.
        database.execSQL("INSERT INTO `_new_sites` (`id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor`) SELECT `id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor` FROM `sites`");
        database.execSQL("DROP TABLE `sites`");
        database.execSQL("ALTER TABLE `_new_sites` RENAME TO `sites`");

        migrationHelper.onPostMigrate(database);
    }
}
