/*
 * Adds Site rows to the sites table, binding five fields to createQuery's five placeholders in the
 * same order.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

public final class SiteInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SiteInsertAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // radius goes to distanceMeters and beaconMinor to its own column, following createQuery's
        // column order; a null beaconMinor is stored as NULL.
        Site site = (Site) entity;
        statement.bindLong(1, site.siteId);
        statement.bindDouble(2, site.radius);
        // Coordinates are stored as text exactly as held, with no numeric conversion.
        statement.bindString(3, site.latitude);
        statement.bindString(4, site.longitude);
        Integer beaconMinor = site.beaconMinor;
        if (beaconMinor == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, beaconMinor.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a conflicting insert, such as a repeated id, and keeps the stored row.
        return "INSERT OR IGNORE INTO `sites` (`id`,`distanceMeters`,`latitude`,`longitude`,`beaconMinor`) VALUES (?,?,?,?,?)";
    }
}
