/*
 * Empties the notifications table through the DAO's shared delete statement inside a transaction
 * and returns Unit.INSTANCE, the value a Kotlin Unit-returning suspend function expects.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class NotificationDeleteAllCallable implements Callable {
    public final NotificationDaoImpl dao;

    public NotificationDeleteAllCallable(NotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteStatement.acquire();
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
            // Releasing in the outer finally hands the statement back even when the delete or the
            // transaction fails.
            this.dao.deleteStatement.release(_stmt);
        }
    }
}
