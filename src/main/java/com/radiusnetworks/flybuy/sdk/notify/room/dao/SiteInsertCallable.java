/*
 * Inserts an array of sites with the DAO's insertion adapter inside one transaction and returns
 * the adapter's row id list. If any insert throws, setTransactionSuccessful is skipped and the
 * whole batch is rolled back.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.List;
import java.util.concurrent.Callable;

public final class SiteInsertCallable implements Callable {
    public final SiteDaoImpl dao;
    public final Site[] sites;

    public SiteInsertCallable(SiteDaoImpl dao, Site[] sites) {
        this.dao = dao;
        this.sites = sites;
    }

    @Override
    public final Object call() {
        List<Long> result;
        this.dao.database.beginTransaction();
        try {
            result = this.dao.siteInsertionAdapter.insertAndReturnIdsList(this.sites);
            this.dao.database.setTransactionSuccessful();
            return result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
