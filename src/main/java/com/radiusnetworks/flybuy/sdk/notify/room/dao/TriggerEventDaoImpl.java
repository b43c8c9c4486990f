/*
 * Room DAO for trigger_events that records, reads and prunes per-campaign trigger times. Reads run
 * as a cancellable query outside any transaction. Writes either run inside withTransaction,
 * delegating to TriggerEventWriter, or run as callables on Room's transaction executor. The
 * insertion and update adapters are built with this DAO as well as the database.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class TriggerEventDaoImpl implements TriggerEventDao {
    /**
     * Shared converter instance, kept public so helper classes built with this DAO can use it.
     */
    public final TimeConverters converters = new TimeConverters();

    public final RoomDatabase database;

    public final DeleteTriggerEventByCampaignStatement deleteByCampaignStatement;

    public final DeleteAllTriggerEventsStatement deleteAllStatement;

    public final TriggerEventInsertionAdapter insertAdapter;

    public final UpdateTriggerEventStatement updateStatement;

    public TriggerEventDaoImpl(NotifyDatabase database) {
        this.database = database;
        this.insertAdapter = new TriggerEventInsertionAdapter(this, database);
        new TriggerEventDeleteAdapter(database);
        new TriggerEventUpdateAdapter(this, database);
        this.deleteAllStatement = new DeleteAllTriggerEventsStatement(database);
        this.updateStatement = new UpdateTriggerEventStatement(database);
        this.deleteByCampaignStatement = new DeleteTriggerEventByCampaignStatement(database);
    }

    @Override
    public final Object recordTriggerEvent(final int campaignId, final Instant lastTriggeredAt, final Continuation $completion) {
        // The lambda runs inside the suspending transaction, so everything the writer reads and
        // writes commits together or not at all.
        return RoomDatabaseKt.withTransaction(this.database, continuation -> insertTriggerEventInTransaction(campaignId, lastTriggeredAt, (Continuation) continuation), $completion);
    }

    // Body run inside the database transaction.
    private Object insertTriggerEventInTransaction(int campaignId, Instant lastTriggeredAt, Continuation continuation) {
        return TriggerEventWriter.INSTANCE.insertTriggerEvent(this, campaignId, lastTriggeredAt, continuation);
    }

    @Override
    public final Object getTriggerEvent(int campaignId, Continuation continuation) {
        // The query comes from Room's pool with room for one argument, and the campaign id fills
        // index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trigger_events WHERE campaignId = ?", 1);
        query.bindLong(1, campaignId);
        // false opens no transaction, and the cancellation signal lets a cancelled coroutine abort
        // the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new TriggerEventQueryCallable(this, query), continuation);
    }

    @Override
    public final Object deleteNotInCampaignIds(List<Integer> campaignIds, Continuation<? super kotlin.Unit> continuation) {
        // The ids are copied at call time, so later changes to the caller's list do not alter what
        // the callable binds.
        return CoroutinesRoom.execute(this.database, true, new DeleteTriggerEventsNotInCallable(this, new ArrayList<>(campaignIds)), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new TriggerEventDeleteAllCallable(this), continuation);
    }

    public final RoomDatabase getDb() {
        return this.database;
    }
}
