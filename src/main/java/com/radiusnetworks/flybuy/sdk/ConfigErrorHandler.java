package com.radiusnetworks.flybuy.sdk;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Holds no state, so the single INSTANCE can be shared by every caller.
 */
public final class ConfigErrorHandler extends Lambda implements Function2 {
    public static final ConfigErrorHandler INSTANCE = new ConfigErrorHandler();

    public ConfigErrorHandler() {
        super(2);
    }

    // No-op callback: ignores the config and error it is given.
    @Override
    public final Object invoke(Object sdkConfig, Object sdkError) {
        return Unit.INSTANCE;
    }
}
