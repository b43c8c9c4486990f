package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

public final class DeleteCampaignAdapter extends androidx.room.j_2 {
    public DeleteCampaignAdapter(NotifyDatabase database) {
        super(database);
    }

    @Override
    public final void bind(a1.k_2 statement, Object entity) {
        // Only the id is bound, so the row is matched by id alone and the other fields are
        // ignored.
        statement.c0(1, ((Campaign) entity).campaignId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `campaigns` WHERE `id` = ?";
    }
}
