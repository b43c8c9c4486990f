/*
 * Gives Room a DELETE with one placeholder for trigger events, together with the binding that
 * fills it from an entity.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

/**
 * Deletes the trigger event row whose campaignId column matches the entity's campaignId.
 */
public final class TriggerEventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TriggerEventDeleteAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `trigger_events` WHERE `campaignId` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Only campaignId is read from the entity, so two TriggerEvents for the same campaign with
        // different times delete the same rows.
        statement.bindLong(1, ((TriggerEvent) entity).campaignId);
    }
}
