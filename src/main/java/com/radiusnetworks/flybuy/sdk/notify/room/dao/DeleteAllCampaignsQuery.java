/*
 * Shared, argument-free statement that deletes every row of campaigns, leaving the table empty but
 * in place.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class DeleteAllCampaignsQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteAllCampaignsQuery(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM campaigns";
    }
}
