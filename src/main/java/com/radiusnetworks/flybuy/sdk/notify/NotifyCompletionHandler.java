/*
 * Completes a suspended notify fetch by taking a result list and an SdkError and resuming the
 * stored continuation with an error, or with null on success. Success, meaning no error and a
 * non-empty list, also records the current time as the last fetch time. It then blocks the calling
 * thread while TriggerEventPurgeOperation runs over the manager's campaign selector.
 */
package com.radiusnetworks.flybuy.sdk.notify;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType;
import com.radiusnetworks.flybuy.sdk.notify.operation.CampaignSelector;
import com.radiusnetworks.flybuy.sdk.notify.operation.TriggerEventPurgeOperation;
import com.radiusnetworks.flybuy.sdk.notify.util.PreferenceExtensionKt;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

public final class NotifyCompletionHandler extends Lambda implements Function2 {

    public final NotifyManager manager;
    public final Continuation continuation;

    public NotifyCompletionHandler(NotifyManager manager, Continuation continuation) {
        super(2);
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        List results = (List) object1;
        SdkError error = (SdkError) object2;

        // An answer without campaign sites is NO_CAMPAIGN_SITES; HandleNotificationsResponseBlock
        // cleared the stored campaigns' geofences and beacon scan before storing it.
        if (error == null && (results == null || results.isEmpty())) {
            // With this step, success below requires at least one result; null and empty lists are
            // treated alike.
            error = new NotifyError(NotifyErrorType.NO_CAMPAIGN_SITES);
            LogExtensionsKt.logv(manager, true, "NOTIFY - No Sites returned from Notifications API");
        }

        if (error == null) {
            PreferenceExtensionKt.saveLastFetchTime(manager.getApplicationContext$sdk(), System.currentTimeMillis());
            CampaignSelector campaignSelector = manager.getNotifyOperation$sdk();
            try {
                // runBlocking holds this thread until the purge completes, so the continuation is
                // resumed only after the purge has finished.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new TriggerEventPurgeOperation(campaignSelector).invoke(c));
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here. Control then falls through and resumes with a null error.
                Thread.currentThread().interrupt();
            }
        }

        // The raw error is passed as the resume value, so a waiting caller sees null on success.
        continuation.resumeWith(error);

        return Unit.INSTANCE;
    }

}
