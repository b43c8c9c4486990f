package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomDatabase;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

/**
 * Holds the event insert and delete-by-guid statements. Both are created once per database and
 * reused.
 */
public final class EventDao {
    public final TimeConverters converters = new TimeConverters();
    public final RoomDatabase database;
    public final EventDeleteByGuidStatement eventDeleteByGuidStatement;
    public final EventInsertionAdapter eventInsertionAdapter;

    public EventDao(NotifyDatabase database) {
        this.database = database;
        this.eventInsertionAdapter = new EventInsertionAdapter(this, database);
        this.eventDeleteByGuidStatement = new EventDeleteByGuidStatement(database);
        new EventDeleteAllStatement(database);
    }
}
