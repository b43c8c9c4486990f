package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

public final class SiteInsertAdapter extends androidx.room.k_2 {
    public SiteInsertAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final void bind(a1.k_2 statement, Object entity) {
        // radius goes to distanceMeters and level to beaconMinor, following createQuery's column
        // order; a null level is stored as NULL.
        Site site = (Site) entity;
        statement.c0(1, site.siteId);
        statement.k(2, site.radius);
        statement.i(3, site.latitude);
        statement.i(4, site.longitude);
        Integer level = site.level;
        if (level == null) {
            statement.O0(5);
        } else {
            statement.c0(5, level.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a site that would break a constraint instead of replacing the existing
        // row.
        return "INSERT OR IGNORE INTO `sites` (`id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor`) VALUES (?,?,?,?,?)";
    }
}
