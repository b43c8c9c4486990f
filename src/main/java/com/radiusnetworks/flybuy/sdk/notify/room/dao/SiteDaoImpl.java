package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.x_2;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

/**
 * Site DAO. Its adapters and statements are created once per database and shared by the callables.
 */
public final class SiteDaoImpl implements SiteDao2 {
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
     * Static bridge so the transaction lambda can call the private upsert.
     */
    public static Object upsertSitesBlock(SiteDaoImpl dao, Site[] sites, wa.d_2 continuation) {
        return dao.upsertSitesInTransaction(sites, continuation);
    }

    private Object upsertSitesInTransaction(Site[] sites, wa.d_2 continuation) {
        // Passes this DAO so the upsert runs with these adapters on the same database.
        return SiteDaoTransactions.upsertSites(this, sites, continuation);
    }

    // Runs the upsert inside a database transaction.
    public final Object upsertSites(Site[] sites, wa.d_2 continuation) {
        return x_2.d(this.database, given -> upsertSitesBlock(this, sites, (wa.d_2) given), continuation);
    }
}
