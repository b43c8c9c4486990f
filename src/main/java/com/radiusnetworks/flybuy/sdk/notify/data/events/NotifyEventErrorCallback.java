/*
 * Adapts a two-argument result callback to a one-argument error callback. The first argument is
 * ignored, and the second is cast to SdkError and forwarded to the wrapped function.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

public final class NotifyEventErrorCallback extends Lambda<kotlin.Unit> implements Function2<Object, Object, kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 callback;

    public NotifyEventErrorCallback(kotlin.jvm.functions.Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public final kotlin.Unit invoke(Object o, Object o1) {
        // A non-null second argument of another type throws ClassCastException. A null one passes
        // through as a null error.
        SdkError error = (SdkError) o1;
        // With a null callback, invoke does nothing but return Unit.
        if (callback != null) {
            callback.invoke(error);
        }
        return kotlin.Unit.INSTANCE;
    }
}
