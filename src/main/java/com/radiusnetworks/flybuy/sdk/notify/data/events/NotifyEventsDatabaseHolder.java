/*
 * Holds one NotifyDatabase reference, set in the constructor and never reassigned afterward.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class NotifyEventsDatabaseHolder {
    public final NotifyDatabase database;

    public NotifyEventsDatabaseHolder(NotifyDatabase db) {
        database = db;
    }
}
