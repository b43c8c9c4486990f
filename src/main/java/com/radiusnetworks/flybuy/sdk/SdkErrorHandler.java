package com.radiusnetworks.flybuy.sdk;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SdkErrorHandler extends Lambda implements Function2 {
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
        return Unit.INSTANCE;
    }
}
