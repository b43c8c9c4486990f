package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceBinderFactory extends Lambda implements Function0 {

    public static final PresenceBinderFactory INSTANCE = new PresenceBinderFactory();

    public PresenceBinderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertiseCallback();
    }
}
