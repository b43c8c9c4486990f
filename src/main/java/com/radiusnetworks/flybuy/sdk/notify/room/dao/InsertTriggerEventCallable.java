/*
 * Inserts one trigger event through the DAO's insertion adapter inside a transaction and returns
 * the new row id as the Callable result.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent;

import java.util.concurrent.Callable;

public final class InsertTriggerEventCallable implements Callable {
    public final TriggerEventDaoImpl dao;

    public final TriggerEvent event;

    public InsertTriggerEventCallable(TriggerEventDaoImpl dao, TriggerEvent event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            Long rowId = this.dao.insertAdapter.insertAndReturnId(this.event);
            this.dao.database.setTransactionSuccessful();
            // The id is returned only after success is marked; endTransaction in the finally then
            // commits, or rolls back if the insert threw.
            return rowId;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
