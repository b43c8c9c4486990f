/*
 * Shared statement that overwrites the stored trigger time of one campaign.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class UpdateTriggerEventStatement extends androidx.room.SharedSQLiteStatement {
    public UpdateTriggerEventStatement(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override
    public final String createQuery() {
        // The time binds at index 1 and the campaign id at index 2; a campaign with no row gets
        // none added.
        return "UPDATE trigger_events SET lastTriggeredAt=? WHERE campaignId = ?";
    }
}
