/*
 * A shared error handler that accepts any value, null included, and returns Unit without acting on
 * it, for calls whose outcome needs no handling.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpSdkErrorHandler extends Lambda implements Function1 {
    public static final NoOpSdkErrorHandler INSTANCE = new NoOpSdkErrorHandler();

    public NoOpSdkErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
