package com.radiusnetworks.flybuy.sdk.notify;

import Fa.p_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.operation.CampaignSelector;
import com.radiusnetworks.flybuy.sdk.notify.operation.NotificationPurgeOperation;
import com.radiusnetworks.flybuy.sdk.notify.util.PreferenceExtensionKt;

import java.util.List;

import sa.B_2;

import wa.d_2;
import wa.i_2;

/**
 * Completion callback for a fetch: on success it records the fetch time and starts a purge, and it
 * always resumes the continuation.
 */
public final class NotifyCompletionHandler extends o_2 implements p_2 {

    public final NotifyManager manager;
    public final d_2 continuation;

    public NotifyCompletionHandler(NotifyManager manager, i_2 continuation) {
        super(2);
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        List results = (List) object1;
        SdkError error = (SdkError) object2;

        if (error == null) {
            // The fetch time is saved before the purge is launched.
            PreferenceExtensionKt.saveLastFetchTime(manager.getApplicationContext$notify_noTelemetryRelease(), System.currentTimeMillis());
            CampaignSelector campaignSelector = manager.getNotifyOperation$notify_noTelemetryRelease();
            cc.g_2.f(null, new NotificationPurgeOperation(campaignSelector, null), 1, null);
        }

        // Runs on both paths, resuming with null on success and with the error otherwise.
        continuation.resumeWith(sa.o_2.b(error));

        return B_2.a;
    }

}
