/*
 * Bridges a one-argument error callback into a suspended coroutine. It casts its argument to
 * SdkError and resumes the stored continuation with that value, null included.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

public final class NotifyEventErrorResumer extends Lambda<kotlin.Unit> implements Function1<Object, kotlin.Unit> {
    public final kotlin.coroutines.Continuation continuation;

    public NotifyEventErrorResumer(kotlin.coroutines.Continuation<? super SdkError> continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final kotlin.Unit invoke(Object o) {
        SdkError error = (SdkError) o;
        // A continuation may be resumed only once, so this must not be invoked twice for the same
        // continuation.
        continuation.resumeWith(error);
        return kotlin.Unit.INSTANCE;
    }
}
