/*
 * Shared compiled statement that removes the trigger events of one campaign.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class DeleteTriggerEventByCampaignStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteTriggerEventByCampaignStatement(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override
    public final String createQuery() {
        // The campaign id is bound at index 1 before executing; nothing is removed if no row
        // matches.
        return "DELETE FROM trigger_events WHERE campaignId = ?";
    }
}
