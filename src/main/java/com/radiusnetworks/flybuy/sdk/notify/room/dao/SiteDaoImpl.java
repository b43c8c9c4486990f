/*
 * Implements site access over one Room database. The constructor builds the adapters and a shared
 * delete-all statement once. The beacon lookup runs a pooled query through a callable on Room's
 * executor. upsertSites runs SiteUpdater inside a suspending transaction, and deleteAll runs its
 * callable on the transaction executor.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import kotlin.coroutines.Continuation;

public final class SiteDaoImpl implements SiteDao {
    public final RoomDatabase database;
    public final SiteInsertAdapter siteInsertionAdapter;
    public final SiteUpdateAdapter siteUpdateAdapter;
    public final SiteDeleteAllStatement siteDeleteAllStatement;

    public SiteDaoImpl(NotifyDatabase database) {
        this.database = database;
        this.siteInsertionAdapter = new SiteInsertAdapter(database);
        new SiteDeleteAdapter(database);
        this.siteUpdateAdapter = new SiteUpdateAdapter(database);
        this.siteDeleteAllStatement = new SiteDeleteAllStatement(database);
    }

    /**
     * Static bridge that lets the transaction lambda call the private upsert path with the
     * transaction's continuation.
     */
    public static Object upsertSitesBlock(SiteDaoImpl dao, Site[] sites, Continuation continuation) {
        return dao.upsertSitesInTransaction(sites, continuation);
    }

    private Object upsertSitesInTransaction(Site[] sites, Continuation continuation) {
        return SiteUpdater.INSTANCE.updateSites(this, sites, continuation);
    }

    // Runs the upsert inside a database transaction.
    @Override
    public final Object upsertSites(Site[] sites, Continuation continuation) {
        // The continuation given to the lambda, not the outer one, carries the transaction
        // context, so the database calls SiteUpdater makes with it join this transaction.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertSitesBlock(this, sites, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public final Object getSiteByBeaconMinor(int beaconMinor, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sites WHERE beaconMinor = ?", 1);
        // The beacon minor fills the single placeholder. A site whose beaconMinor is NULL never
        // matches, because NULL = ? is never true in SQL.
        query.bindLong(1, beaconMinor);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new FindSiteCallable(this, query), continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new SiteDeleteAllCallable(this), continuation);
    }

    public final RoomDatabase getDb() {
        return this.database;
    }
}
