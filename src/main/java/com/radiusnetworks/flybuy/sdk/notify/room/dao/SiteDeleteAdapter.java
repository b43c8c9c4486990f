/*
 * Deletes a site row by key, binding the entity's siteId to the id column. There is only one
 * placeholder, so no other field of the Site affects which row is removed.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

public final class SiteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SiteDeleteAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `sites` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((Site) entity).siteId);
    }
}
