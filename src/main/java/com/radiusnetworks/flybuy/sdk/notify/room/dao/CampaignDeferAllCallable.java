/*
 * Runs the DAO's shared defer-all statement as one write transaction and returns Unit, so Room's
 * coroutine executor can run it as a Callable.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;

public final class CampaignDeferAllCallable implements Callable {
    public final CampaignDaoImpl dao;

    public CampaignDeferAllCallable(CampaignDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deferAllStatement.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            // The release sits in the outer finally, so the pooled statement goes back even if
            // beginning the transaction or the update throws.
            this.dao.deferAllStatement.release(_stmt);
        }
    }
}
