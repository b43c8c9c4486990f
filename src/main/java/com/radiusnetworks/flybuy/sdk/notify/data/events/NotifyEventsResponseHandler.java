/*
 * Handles the server's reply to a batch of sent notify events. On a success or empty response, it
 * deletes those events and blocks the calling thread until the deletion finishes. Any other
 * response type leaves the events stored.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.network.common.ApiEmptyResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class NotifyEventsResponseHandler extends Lambda<kotlin.Unit> implements Function1<Object, kotlin.Unit> {
    public final NotifyEventsContextHolder contextHolder;
    public final List events;

    public NotifyEventsResponseHandler(NotifyEventsContextHolder contextHolder, List events) {
        super(1);
        this.contextHolder = contextHolder;
        this.events = events;
    }

    @Override
    public final kotlin.Unit invoke(Object o) {
        ApiResponse response = (ApiResponse) o;
        // Sent events are only removed once the server accepted them
        if (response instanceof ApiSuccessResponse || response instanceof ApiEmptyResponse) {
            try {
                // runBlocking waits for DeleteEventsBlock to complete, so the deletion is done
                // before invoke returns. The list given to the constructor is what
                // DeleteEventsBlock receives.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new DeleteEventsBlock(contextHolder, events).invoke(c));
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can still see the
                // interruption. invoke then returns Unit normally.
                Thread.currentThread().interrupt();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
