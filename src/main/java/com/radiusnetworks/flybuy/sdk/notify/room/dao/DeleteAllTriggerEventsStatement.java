/*
 * Reusable compiled statement that empties trigger_events; callers acquire it, execute it, then
 * release it back to Room.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class DeleteAllTriggerEventsStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteAllTriggerEventsStatement(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM trigger_events";
    }
}
