package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;

import java.time.Instant;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Runs updateStatement inside a transaction, with lastTriggeredAt as placeholder 1 and campaignId
 * as placeholder 2.
 */
public final class TriggerEventDeleteCallable implements Callable {
    public final TriggerEventDaoImpl dao;
    public final Instant lastTriggeredAt;
    public final int campaignId;

    public TriggerEventDeleteCallable(TriggerEventDaoImpl dao, Instant instant, int i) {
        this.dao = dao;
        this.lastTriggeredAt = instant;
        this.campaignId = i;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.dao.updateStatement.acquire();
        Instant instant = this.lastTriggeredAt;
        String it = TimeConverters.instantToString(instant);
        // A null timestamp string is bound as NULL.
        if (it == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, it);
        }
        // Parameters are bound before the transaction opens. The statement is released on every
        // path.
        acquire.bindLong(2, this.campaignId);
        try {
            this.dao.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.updateStatement.release(acquire);
        }
    }
}
