/*
 * Updates a site row found by id, rewriting all five stored columns from a Site entity.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

public final class SiteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public SiteUpdateAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The Site field radius maps to the distanceMeters column, and latitude and longitude are
        // bound with bindString, so they are stored as text, not as numbers.
        return "UPDATE OR ABORT `sites` SET `id` = ?,`distanceMeters` = ?,`latitude` = ?,`longitude` = ?,`beaconMinor` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        Site site = (Site) entity;
        statement.bindLong(1, site.siteId);
        statement.bindDouble(2, site.radius);
        statement.bindString(3, site.latitude);
        statement.bindString(4, site.longitude);
        Integer beaconMinor = site.beaconMinor;
        // A null beaconMinor is stored as SQL NULL.
        if (beaconMinor == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, beaconMinor.intValue());
        }
        // siteId fills both SET id and WHERE id, so an update never changes a site's key; a Site
        // whose id has no row updates nothing.
        statement.bindLong(6, site.siteId);
    }
}
