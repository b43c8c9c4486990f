/*
 * Runs the DAO's update adapter over every given site in one transaction and returns
 * Unit.INSTANCE. An exception from any site leaves setTransactionSuccessful uncalled, so all
 * updates in the batch are rolled back.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SiteUpdateCallable implements Callable {
    public final SiteDaoImpl dao;
    public final Site[] sites;

    public SiteUpdateCallable(SiteDaoImpl dao, Site[] sites) {
        this.dao = dao;
        this.sites = sites;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.siteUpdateAdapter.handleMultiple(this.sites);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
