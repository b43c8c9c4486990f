/*
 * Sets the last-triggered time for one campaign through the DAO's shared update statement, runs it
 * inside a transaction, and returns Unit.INSTANCE.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;

import java.time.Instant;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class TriggerEventUpdateCallable implements Callable {
    public final TriggerEventDaoImpl dao;
    public final Instant lastTriggeredAt;
    public final int campaignId;

    public TriggerEventUpdateCallable(TriggerEventDaoImpl dao, Instant lastTriggeredAt, int campaignId) {
        this.dao = dao;
        this.lastTriggeredAt = lastTriggeredAt;
        this.campaignId = campaignId;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.updateStatement.acquire();
        // Placeholder 1 takes the time as text and placeholder 2 takes the campaign id, so this
        // order must match the SQL behind the DAO's update statement. A time that converts to null
        // is bound as NULL.
        String lastTriggeredAtText = TimeConverters.instantToString(this.lastTriggeredAt);
        if (lastTriggeredAtText == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lastTriggeredAtText);
        }
        _stmt.bindLong(2, this.campaignId);
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            // The statement is released after endTransaction in the outer finally, so it goes back
            // to the DAO even when executing or committing fails.
            this.dao.updateStatement.release(_stmt);
        }
    }
}
