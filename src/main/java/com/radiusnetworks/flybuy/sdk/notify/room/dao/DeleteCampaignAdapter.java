/*
 * Deletes one campaigns row, matched by the entity's id.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

public final class DeleteCampaignAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DeleteCampaignAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Only campaignId is bound, so any Campaign with the same id deletes the row even if its
        // other fields differ; an id with no row deletes nothing.
        statement.bindLong(1, ((Campaign) entity).campaignId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `campaigns` WHERE `id` = ?";
    }
}
