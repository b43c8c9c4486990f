/*
 * Deferred event notification: the NotifyEventData is wrapped in a NotifyEventRequest at invoke
 * time and sent via ApiService.notifyEvent on ApiClient's Retrofit.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.NotifyEventData;
import com.radiusnetworks.flybuy.api.model.NotifyEventRequest;

import retrofit2.Retrofit;

public final class NotifyEventCall extends Lambda implements Function0 {
    public final NotifyEventData data;

    public NotifyEventCall(NotifyEventData data) {
        super(0);
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        if (retrofit == null) {
            // Throws an uninitialized-property exception if ApiClient.initialize has not set
            // retrofit, so no request object is built in that case.
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).notifyEvent(new NotifyEventRequest(this.data));
    }
}
