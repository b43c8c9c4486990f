/*
 * Empties the sites table inside a transaction using the DAO's shared delete statement, then
 * returns Unit.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;

public final class SiteDeleteAllCallable implements Callable {
    public final SiteDaoImpl dao;

    public SiteDeleteAllCallable(SiteDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.siteDeleteAllStatement.acquire();
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marked successful only after the delete runs, so an exception skips this and
                // endTransaction rolls the delete back.
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // The acquired statement goes back to the DAO even when the delete fails.
            dao.siteDeleteAllStatement.release(statement);
        }
    }
}
