package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceObjectFactory extends Lambda implements Function0 {

    public static final PresenceObjectFactory INSTANCE = new PresenceObjectFactory();

    public PresenceObjectFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertisingSetCallback();
    }

}
