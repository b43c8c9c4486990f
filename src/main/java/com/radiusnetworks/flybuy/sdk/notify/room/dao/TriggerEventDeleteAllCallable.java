/*
 * Executes the DAO's shared delete-all statement for trigger events inside a transaction and
 * returns Unit.INSTANCE, as a Kotlin Unit-returning suspend function requires.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class TriggerEventDeleteAllCallable implements Callable {
    public final TriggerEventDaoImpl dao;

    public TriggerEventDeleteAllCallable(TriggerEventDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteAllStatement.acquire();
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
            // The statement goes back to the DAO in the outer finally, after the transaction has
            // ended, whether the delete succeeded or threw.
            this.dao.deleteAllStatement.release(_stmt);
        }
    }
}
