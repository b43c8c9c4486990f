/*
 * A no-argument Kotlin function whose every invocation returns a new
 * PresenceAdvertisingSetCallback. INSTANCE lets callers share one function object.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceAdvertisingSetCallbackFactory extends Lambda implements Function0 {

    public static final PresenceAdvertisingSetCallbackFactory INSTANCE = new PresenceAdvertisingSetCallbackFactory();

    public PresenceAdvertisingSetCallbackFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertisingSetCallback();
    }

}
