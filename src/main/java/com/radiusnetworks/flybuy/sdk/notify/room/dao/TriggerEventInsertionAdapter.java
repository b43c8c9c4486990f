/*
 * Inserts trigger events into trigger_events, binding each entity's campaignId and lastTriggeredAt
 * to the two placeholders.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityInsertionAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

public final class TriggerEventInsertionAdapter extends EntityInsertionAdapter {
    public final TriggerEventDaoImpl dao;

    public TriggerEventInsertionAdapter(TriggerEventDaoImpl triggerEventDaoImpl, NotifyDatabase database) {
        super(database);
        this.dao = triggerEventDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE means an insert that hits an existing key or another constraint is silently
        // skipped, leaving the stored lastTriggeredAt untouched; changing a stored time has to go
        // through an update instead.
        return "INSERT OR IGNORE INTO `trigger_events` (`campaignId`,`lastTriggeredAt`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        TriggerEvent event = (TriggerEvent) entity;
        statement.bindLong(1, event.campaignId);
        String lastTriggeredAtText = TimeConverters.instantToString(event.lastTriggeredAt);
        // A time that the converter turns into null is stored as NULL. TriggerEventQueryCallable
        // throws for any row whose stored text converts to no Instant.
        if (lastTriggeredAtText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastTriggeredAtText);
        }
    }
}
