/*
 * Adapts the raw notifications result to a NotifyCompletionHandler. It unwraps the response body's
 * data and passes it along with any SdkError.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.NotifyCompletionHandler;

public final class NotificationsDataCallback extends Lambda<kotlin.Unit> implements Function2<Object, Object, kotlin.Unit> {
    public final Function2 callback;

    /**
     * The handler is stored as a plain Function2, so NotifyCompletionHandler has to be assignable
     * to that two-argument function type.
     */
    public NotificationsDataCallback(NotifyCompletionHandler callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public final kotlin.Unit invoke(Object o, Object o1) {
        GetNotifyNotificationsResponse response = (GetNotifyNotificationsResponse) o;
        SdkError error = (SdkError) o1;
        if (callback != null) {
            // A null response gives the handler null data. The error is forwarded as is, so both
            // can be null at once.
            callback.invoke(response != null ? response.getData() : null, error);
        }
        return kotlin.Unit.INSTANCE;
    }
}
