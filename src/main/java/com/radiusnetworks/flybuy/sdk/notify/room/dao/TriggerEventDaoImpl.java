package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import androidx.room.x_2;

import com.radiusnetworks.flybuy.sdk.notify.room.TimeConverters;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;

import java.time.Instant;

/**
 * DAO for trigger_events. converters is a field initializer, so it is already set when this is
 * passed to the adapters in the constructor.
 */
public final class TriggerEventDaoImpl implements NotificationDao {
    public final TimeConverters converters = new TimeConverters();

    public final androidx.room.w_2 database;

    public final DeleteTriggerEventByCampaignStatement deleteByCampaignStatement;

    public final DeleteAllTriggerEventsStatement deleteAllStatement;

    public final TriggerEventInsertionAdapter insertAdapter;

    public final UpdateTriggerEventStatement updateStatement;

    public TriggerEventDaoImpl(NotifyDatabase databse) {
        this.database = databse;
        this.insertAdapter = new TriggerEventInsertionAdapter(this, databse);
        new TriggerEventDeleteAdapter(databse);
        new TriggerEventUpdateAdapter(this, databse);
        this.deleteAllStatement = new DeleteAllTriggerEventsStatement(databse);
        this.updateStatement = new UpdateTriggerEventStatement(databse);
        this.deleteByCampaignStatement = new DeleteTriggerEventByCampaignStatement(databse);
    }

    /**
     * Both parameters are final because the transaction-body lambda captures them.
     */
    public final Object insertTriggerEvent(final int campaignId, final Instant lastTriggeredAt, final wa.d_2 $completion) {
        return x_2.d(this.database, continuation -> insertTriggerEventInTransaction(campaignId, lastTriggeredAt, (wa.d_2) continuation), $completion);
    }

    // Body run inside the database transaction.
    private Object insertTriggerEventInTransaction(int campaignId, Instant lastTriggeredAt, wa.d_2 continuation) {
        return TriggerEventTransactions.insertTriggerEvent(this, campaignId, lastTriggeredAt, continuation);
    }
}
