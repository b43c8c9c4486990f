/*
 * Writes Event objects into the events table for EventDao, binding each field to the five
 * placeholders in column order. A row that conflicts on a key is replaced rather than rejected.
 * The enum and map fields are stored as text, which EventDao.getAll turns back into objects.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertionAdapter;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.notify.model.EventName;
import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event;

import java.util.Map;

public final class EventInsertionAdapter extends EntityInsertionAdapter {
    public final EventDao dao;

    public EventInsertionAdapter(EventDao eventDao, NotifyDatabase database) {
        super(database);
        this.dao = eventDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`guid`,`name`,`occurredAt`,`campaignId`,`params`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        Event event = (Event) entity;
        statement.bindString(1, event.guid);
        EventName eventName = event.name;
        Intrinsics.checkNotNullParameter(eventName, "value");
        // Stores the enum constant's name, so a constant X becomes "X", and EventDao.getAll
        // reverses it with valueOf; renaming a constant makes existing rows unreadable.
        statement.bindString(2, eventName.name());
        String occurredAtText = TimeConverters.offsetDateTimeToString(event.occurredAt);
        // A time that the converter turns into null is stored as SQL NULL rather than as text.
        if (occurredAtText == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, occurredAtText);
        }
        statement.bindLong(4, event.campaignId);
        Map params = event.params;
        Intrinsics.checkNotNullParameter(params, "value");
        // params are serialized to JSON with a new Gson instance; the following check throws if
        // toJson returns null.
        String json = new Gson().toJson(params);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        statement.bindString(5, json);
    }
}
