/*
 * Wraps one NotifyEventData payload as a no-argument function. Each time it is invoked, it builds
 * a new Retrofit call that sends that event through FlyBuyApi.notifyEvent.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.NotifyEventData;

import com.google.gson.JsonObject;

import retrofit2.Call;

public final class NotifyEventApiRequest extends Lambda<Call<JsonObject>> implements Function0<Call<JsonObject>> {
    public final NotifyEventData data;

    public NotifyEventApiRequest(NotifyEventData data) {
        super(0);
        this.data = data;
    }

    @Override
    public final Call<JsonObject> invoke() {
        // Nothing is sent here. The returned Call runs only when its caller executes or enqueues
        // it.
        return FlyBuyApi.notifyEvent(data);
    }
}
