package com.radiusnetworks.flybuy.sdk;

import Fa.p_2;

import Ga.o_2;

import sa.B_2;

/**
 * Holds no state, so the single INSTANCE can be shared by every caller.
 */
public final class ConfigErrorHandler extends o_2 implements p_2 {
    public static final ConfigErrorHandler INSTANCE = new ConfigErrorHandler();

    public ConfigErrorHandler() {
        super(2);
    }

    // No-op callback: ignores the config and error it is given.
    @Override
    public final Object invoke(Object sdkConfig, Object sdkError) {
        return B_2.a;
    }
}
