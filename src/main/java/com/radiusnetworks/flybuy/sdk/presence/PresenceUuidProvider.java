package com.radiusnetworks.flybuy.sdk.presence;

public final class PresenceUuidProvider extends Ga.o_2 implements Fa.a_2 {

    public final PresenceLocator locator;

    public PresenceUuidProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        // The UUID is read when this is invoked, not when it is constructed.
        return locator.getPresenceUUID();
    }

}
