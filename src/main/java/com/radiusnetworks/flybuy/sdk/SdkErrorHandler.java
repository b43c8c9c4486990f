package com.radiusnetworks.flybuy.sdk;

import Fa.p_2;

import Ga.o_2;

import sa.B_2;

public final class SdkErrorHandler extends o_2 implements p_2 {
    /**
     * Holds no state, so one shared INSTANCE serves every caller.
     */
    public static final SdkErrorHandler INSTANCE = new SdkErrorHandler();

    public SdkErrorHandler() {
        super(2);
    }

    // No-op callback: ignores the config and error it is given.
    @Override
    public final Object invoke(Object sdkConfig, Object sdkError) {
        return B_2.a;
    }
}
