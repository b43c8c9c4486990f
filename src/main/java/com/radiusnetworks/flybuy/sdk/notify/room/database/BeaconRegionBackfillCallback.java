/*
 * Post-migration step that marks beacon campaigns, copies beacon majors from their areas of
 * interest, and fills notifications with one row per beacon campaign, then one row per geofence
 * campaign and site pair.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import kotlin.jvm.internal.Intrinsics;

public final class BeaconRegionBackfillCallback implements androidx.room.migration.AutoMigrationSpec {
    @Override
    public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        androidx.room.migration.AutoMigrationSpec.super.onPostMigrate(db);
        db.execSQL("UPDATE campaigns  SET regionType = 'beacon'  WHERE targetingType in ('beacon_site', 'beacon_area_of_interest');");
        db.execSQL("UPDATE campaigns   SET beaconMajor = a.beaconMajor  FROM areas_of_interest as a  WHERE campaigns.interestAreaId = a.id;");
        db.execSQL("INSERT INTO notifications (orderedIndex, campaignId, siteId)  SELECT row_number() over (ORDER BY (SELECT NULL)),    c.id, NULL  FROM campaigns as c  WHERE c.regionType = 'beacon';");
        // Geofence rows are numbered after the highest index the beacon rows took: three beacon
        // rows take 1 to 3, so the next row gets 4. Both inserts depend on the regionType set
        // above.
        db.execSQL("INSERT INTO notifications (orderedIndex, campaignId, siteId)  SELECT ( SELECT MAX(orderedIndex) FROM notifications) + row_number() over (ORDER BY (SELECT NULL)),    c.id, s.id  FROM campaigns as c CROSS JOIN sites as s  WHERE c.regionType = 'geofence';");
    }
}
