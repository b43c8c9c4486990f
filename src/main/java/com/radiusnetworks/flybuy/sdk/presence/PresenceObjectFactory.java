package com.radiusnetworks.flybuy.sdk.presence;

public final class PresenceObjectFactory extends Ga.o_2 implements Fa.a_2 {

    public static final PresenceObjectFactory INSTANCE = new PresenceObjectFactory();

    public PresenceObjectFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PresenceAdvertisingSetCallback();
    }

}
