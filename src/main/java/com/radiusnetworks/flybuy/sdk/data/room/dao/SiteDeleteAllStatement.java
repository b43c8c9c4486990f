/*
 * Supplies Room's shared statement that deletes every row of the sites table, the same query as
 * SiteDao.deleteAll.
 */
package com.radiusnetworks.flybuy.sdk.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SiteDeleteAllStatement extends SharedSQLiteStatement {
    public SiteDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // No WHERE clause, so running it empties the table.
        return "DELETE FROM sites";
    }
}
