/*
 * A no-argument Kotlin function whose every invocation returns a new PresenceAdvertiseCallback.
 * INSTANCE lets callers share one function object.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceAdvertiseCallbackFactory extends Lambda implements Function0 {

    public static final PresenceAdvertiseCallbackFactory INSTANCE = new PresenceAdvertiseCallbackFactory();

    public PresenceAdvertiseCallbackFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertiseCallback();
    }
}
