package com.radiusnetworks.flybuy.sdk.notify.geofence;

import sa.B_2;

public final class NoOpSdkErrorHandler extends Ga.o_2 implements Fa.l_2 {
    public static final NoOpSdkErrorHandler INSTANCE = new NoOpSdkErrorHandler();

    public NoOpSdkErrorHandler() {
        super(1);
    }

    /**
     * Ignores every error, null included; use it where a failure needs no reaction.
     */
    @Override
    public final Object invoke(Object o) {
        return B_2.a;
    }
}
