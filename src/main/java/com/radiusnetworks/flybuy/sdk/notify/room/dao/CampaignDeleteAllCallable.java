/*
 * Clears the campaigns table through the DAO's shared delete-all statement in a single
 * transaction, returning Unit for the coroutine executor.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;

public final class CampaignDeleteAllCallable implements Callable {
    public final CampaignDaoImpl dao;

    public CampaignDeleteAllCallable(CampaignDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteAllCampaignsStatement.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Success is marked only after the delete returns; if it throws, endTransaction
                // rolls back and the statement is still released below.
                this.dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteAllCampaignsStatement.release(_stmt);
        }
    }
}
