package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.x_2;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

/**
 * Campaign DAO. Its adapters and statements are built once per database and reused on every call.
 */
public final class CampaignDaoImpl implements CampaignDao {
    public final TimeConverters converters = new TimeConverters();
    public final CampaignDeferStatement deferAllStatement;
    public final RoomDatabase database;
    public final CampaignInsertAdapter campaignInsertionAdapter;
    public final CampaignUpdateAdapter campaignDeleteAdapter;
    public final DeleteAllCampaignsQuery deleteAllCampaignsStatement;

    public CampaignDaoImpl(NotifyDatabase database) {
        this.database = database;
        this.campaignInsertionAdapter = new CampaignInsertAdapter(this, database);
        new DeleteCampaignAdapter(database);
        this.campaignDeleteAdapter = new CampaignUpdateAdapter(this, database);
        this.deleteAllCampaignsStatement = new DeleteAllCampaignsQuery(database);
        this.deferAllStatement = new CampaignDeferStatement(database);
    }

    /**
     * Static bridge so the transaction lambda can reach the private instance method.
     */
    public static Object insertCampaignsBlock(CampaignDaoImpl dao, Campaign[] campaigns, wa.d_2 continuation) {
        return dao.insertCampaignsInTransaction(campaigns, continuation);
    }

    private Object insertCampaignsInTransaction(Campaign[] campaigns, wa.d_2 continuation) {
        // Passes this DAO along so the inserts use its adapters and its database.
        return CampaignDaoTransactions.insertCampaigns(this, campaigns, continuation);
    }

    // Runs the insert inside a database transaction.
    public final Object insertCampaigns(Campaign[] campaigns, wa.d_2 continuation) {
        return x_2.d(this.database, given -> insertCampaignsBlock(this, campaigns, (wa.d_2) given), continuation);
    }
}
