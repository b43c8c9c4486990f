/*
 * Maps a TriggerEvent onto an UPDATE of trigger_events keyed by campaignId, binding both of its
 * fields.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

public final class TriggerEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final TriggerEventDaoImpl dao;

    public TriggerEventUpdateAdapter(TriggerEventDaoImpl triggerEventDaoImpl, NotifyDatabase database) {
        super(database);
        this.dao = triggerEventDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR ABORT undoes this statement's change and throws on a constraint violation. A
        // campaignId with no row matches nothing, and that is not an error.
        return "UPDATE OR ABORT `trigger_events` SET `campaignId` = ?,`lastTriggeredAt` = ? WHERE `campaignId` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        TriggerEvent event = (TriggerEvent) entity;
        statement.bindLong(1, event.campaignId);
        String lastTriggeredAtText = TimeConverters.instantToString(event.lastTriggeredAt);
        if (lastTriggeredAtText == null) {
            // A time that converts to null is written as NULL; TriggerEventQueryCallable throws
            // when it reads a row whose text converts to no Instant.
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastTriggeredAtText);
        }
        // campaignId fills both the SET campaignId and the WHERE key, so an update never moves a
        // row to another campaign.
        statement.bindLong(3, event.campaignId);
    }
}
