/*
 * Deletes every trigger event whose campaign id is absent from a given list, sizing the NOT IN
 * clause to the list and running the delete in one transaction.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteTriggerEventsNotInCallable implements Callable {
    public final TriggerEventDaoImpl dao;

    public final List<Integer> campaignIds;

    public DeleteTriggerEventsNotInCallable(TriggerEventDaoImpl dao, ArrayList<Integer> campaignIds) {
        this.dao = dao;
        this.campaignIds = campaignIds;
    }

    @Override
    public final Object call() {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM trigger_events WHERE campaignId NOT IN ( ");
        // One placeholder per id: [3, 7] gives "NOT IN ( ?,? )". An empty list gives "NOT IN (
        // )", which SQLite treats as true for every row, so all events are deleted.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, this.campaignIds.size());
        _stringBuilder.append(" )");
        final String _sql = _stringBuilder.toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.database.compileStatement(_sql);
        int _argIndex = 1;
        // SQLite parameters start at 1, so 3 binds to index 1 and 7 to index 2; a null element
        // throws NullPointerException on unboxing.
        for (int _item : this.campaignIds) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        this.dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
