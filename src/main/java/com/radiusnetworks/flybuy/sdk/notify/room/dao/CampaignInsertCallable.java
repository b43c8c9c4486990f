/*
 * Inserts a batch of campaigns through the DAO's insertion adapter in one transaction and returns
 * the adapter's row id list, one id per array element.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import java.util.List;
import java.util.concurrent.Callable;

public final class CampaignInsertCallable implements Callable {
    public final CampaignDaoImpl dao;
    public final Campaign[] campaigns;

    public CampaignInsertCallable(CampaignDaoImpl dao, Campaign[] campaigns) {
        this.dao = dao;
        this.campaigns = campaigns;
    }

    @Override
    public final Object call() {
        List<Long> result;
        this.dao.database.beginTransaction();
        try {
            result = this.dao.campaignInsertionAdapter.insertAndReturnIdsList(this.campaigns);
            this.dao.database.setTransactionSuccessful();
            // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in
            // the finally rolls back every row of the batch.
            return result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
