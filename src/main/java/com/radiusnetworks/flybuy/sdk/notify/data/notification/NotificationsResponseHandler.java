/*
 * Processes a notifications API response by running HandleNotificationsResponseBlock with the
 * stored context, blocking the calling thread until it finishes. Unlike the events handler, it
 * passes on every response type, not only successes.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.network.common.ApiResponse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class NotificationsResponseHandler extends Lambda<kotlin.Unit> implements Function1<Object, kotlin.Unit> {
    public final NotificationsContextHolder contextHolder;

    public NotificationsResponseHandler(NotificationsContextHolder contextHolder) {
        super(1);
        this.contextHolder = contextHolder;
    }

    @Override
    public final kotlin.Unit invoke(Object o) {
        ApiResponse response = (ApiResponse) o;
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new HandleNotificationsResponseBlock(response, contextHolder).invoke(c));
        } catch (InterruptedException e) {
            // Keeps the thread's interrupted status set, then returns Unit normally.
            Thread.currentThread().interrupt();
        }
        return kotlin.Unit.INSTANCE;
    }
}
