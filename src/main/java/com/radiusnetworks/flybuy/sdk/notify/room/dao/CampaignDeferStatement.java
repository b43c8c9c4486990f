/*
 * Holds one reusable UPDATE that sets isDeferred to 1 on every campaign whose deferOnPickup is 1.
 * It has no placeholders, and running it a second time changes nothing further.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class CampaignDeferStatement extends SharedSQLiteStatement {
    public CampaignDeferStatement(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE campaigns SET isDeferred = 1 WHERE deferOnPickup == 1";
    }
}
