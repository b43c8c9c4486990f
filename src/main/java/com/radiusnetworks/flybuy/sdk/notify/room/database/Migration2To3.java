/*
 * Adds deferOnPickup and isDeferred to campaigns, with every existing row reading 0 in both.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends androidx.room.migration.Migration {


    public Migration2To3() {
        super(2,3);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");


        // SQLite requires a default when a NOT NULL column is added to a table that may hold rows.
        db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `deferOnPickup` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `campaigns` ADD COLUMN `isDeferred` INTEGER NOT NULL DEFAULT 0");

    }
}
