/*
 * Supplies a shared statement without placeholders that removes every row of the sites table each
 * time it runs.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.SharedSQLiteStatement;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

public final class SiteDeleteAllStatement extends SharedSQLiteStatement {
    public SiteDeleteAllStatement(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM sites";
    }
}
