package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Passes the whole campaigns array to campaignUpdateAdapter inside one transaction. A throw leaves
 * success unmarked, so nothing from the batch is committed.
 */
public final class HandleMultipleCampaignsCallable implements Callable {
    public final CampaignDaoImpl dao;

    public final Campaign[] campaigns;

    public HandleMultipleCampaignsCallable(CampaignDaoImpl dao, Campaign[] campaigns) {
        this.dao = dao;
        this.campaigns = campaigns;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.campaignUpdateAdapter.handleMultiple(this.campaigns);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
