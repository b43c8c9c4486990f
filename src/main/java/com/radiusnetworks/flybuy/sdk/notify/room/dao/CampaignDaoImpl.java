/*
 * Implements campaign data access over one Room database. The constructor builds the statement and
 * entity adapters against that database. Reads hand a pooled RoomSQLiteQuery to a callable that
 * CoroutinesRoom runs off the caller's thread. The batch insert is routed into a suspending
 * transaction and on to CampaignUpdater. Each public method takes the caller's Continuation and
 * returns what the Kotlin coroutine convention returns: either the result or a suspension marker.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import kotlin.coroutines.Continuation;

public final class CampaignDaoImpl implements CampaignDao {
    public final TimeConverters converters = new TimeConverters();
    /**
     * Shared UPDATE that flags every campaign with deferOnPickup set as deferred; building it here
     * lets the compiled statement be reused across calls.
     */
    public final CampaignDeferStatement deferAllStatement;
    public final RoomDatabase database;
    public final CampaignInsertAdapter campaignInsertionAdapter;
    public final CampaignUpdateAdapter campaignUpdateAdapter;
    public final DeleteAllCampaignsQuery deleteAllCampaignsStatement;

    public CampaignDaoImpl(NotifyDatabase database) {
        this.database = database;
        this.campaignInsertionAdapter = new CampaignInsertAdapter(this, database);
        new DeleteCampaignAdapter(database);
        this.campaignUpdateAdapter = new CampaignUpdateAdapter(this, database);
        this.deleteAllCampaignsStatement = new DeleteAllCampaignsQuery(database);
        this.deferAllStatement = new CampaignDeferStatement(database);
    }

    /**
     * Static bridge that lets the transaction lambda reach the private insert path; it only
     * forwards its arguments.
     */
    public static Object insertCampaignsBlock(CampaignDaoImpl dao, Campaign[] campaigns, Continuation continuation) {
        return dao.insertCampaignsInTransaction(campaigns, continuation);
    }

    private Object insertCampaignsInTransaction(Campaign[] campaigns, Continuation continuation) {
        return CampaignUpdater.INSTANCE.updateCampaigns(this, campaigns, continuation);
    }

    // Runs the insert inside a database transaction.
    @Override
    public final Object insertCampaigns(Campaign[] campaigns, Continuation continuation) {
        // withTransaction gives the lambda a new Continuation bound to the transaction. That one,
        // not the outer continuation, must be passed on so CampaignUpdater's database calls run
        // inside this transaction.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> insertCampaignsBlock(this, campaigns, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        // Acquires a pooled query with zero arguments and hands it to the callable below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM campaigns", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new CampaignListCallable(this, query), continuation);
    }

    @Override
    public final Object getCampaignById(int campaignId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM campaigns WHERE id = ?", 1);
        // Binds the id to the first placeholder, since SQLite counts placeholders from 1; the int
        // widens to long, so 42 is bound as 42L.
        query.bindLong(1, campaignId);
        // Reads run with inTransaction false, and the cancellation signal lets a cancelled
        // coroutine interrupt the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new CampaignOptionalCallable(this, query), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // inTransaction is true here, so the delete callable runs on Room's transaction executor;
        // no cancellation signal is supplied.
        return CoroutinesRoom.execute(this.database, true, new CampaignDeleteAllCallable(this), continuation);
    }

    public final RoomDatabase getDb() {
        return this.database;
    }
}
