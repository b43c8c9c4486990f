package com.radiusnetworks.flybuy.sdk.presence;

public final class PresenceBinderFactory extends Ga.o_2 implements Fa.a_2 {

    public static final PresenceBinderFactory INSTANCE = new PresenceBinderFactory();

    public PresenceBinderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertiseCallback();
    }
}
