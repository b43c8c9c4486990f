package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import kotlin.coroutines.Continuation;

/** The site update that SitesContinuation resumes, done by SiteUpdater. */
public final class SiteDaoDefaults {
    public static Object updateSites(SiteDao dao, Site[] sites, Continuation<? super kotlin.Unit> continuation) {
        return SiteUpdater.INSTANCE.updateSites(dao, sites, continuation);
    }
}
