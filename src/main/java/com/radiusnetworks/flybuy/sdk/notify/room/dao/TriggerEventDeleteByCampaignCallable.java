/*
 * Deletes the trigger events of one campaign using the DAO's shared by-campaign statement inside a
 * transaction, and returns Unit.INSTANCE.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class TriggerEventDeleteByCampaignCallable implements Callable {
    public final TriggerEventDaoImpl dao;
    public final int campaignId;

    public TriggerEventDeleteByCampaignCallable(TriggerEventDaoImpl dao, int campaignId) {
        this.dao = dao;
        this.campaignId = campaignId;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteByCampaignStatement.acquire();
        // Binding happens before beginTransaction. Placeholder 1 takes the campaign id widened to
        // long, so 5 is bound as 5L.
        _stmt.bindLong(1, this.campaignId);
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
            this.dao.deleteByCampaignStatement.release(_stmt);
        }
    }
}
