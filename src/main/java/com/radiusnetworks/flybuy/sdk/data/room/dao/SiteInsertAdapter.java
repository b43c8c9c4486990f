/*
 * Binds one Site to the five placeholders of an insert-or-replace statement, which Room reuses for
 * each site passed to SiteDaoImpl.insertAll. The pickup config is written as JSON by a Gson
 * instance held by the adapter, in the form readSites parses back.
 */
package com.radiusnetworks.flybuy.sdk.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

public final class SiteInsertAdapter extends EntityInsertionAdapter<Site> {
    private final Gson gson = new Gson();

    public SiteInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Positions 1 to 5 follow the column order in createQuery; changing one without the other
     * stores values in the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Site entity) {
        // Missing coordinates and radius are stored as NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getLatitude() == null) {
            statement.bindNull(2);
        } else {
            statement.bindDouble(2, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, entity.getLongitude());
        }
        if (entity.getGeofenceRadiusMeters() == null) {
            statement.bindNull(4);
        } else {
            // The Float radius is widened to double for the REAL column; readSites narrows it back
            // with getFloat.
            statement.bindDouble(4, entity.getGeofenceRadiusMeters());
        }
        statement.bindString(5, gson.toJson(entity.getPickupConfig()));
    }

    @Override
    public final String createQuery() {
        // A site already stored under the same id is replaced.
        return "INSERT OR REPLACE INTO `sites` (`id`,`latitude`,`longitude`,`geofenceRadiusMeters`,`pickupConfig`) VALUES (?,?,?,?,?)";
    }
}
