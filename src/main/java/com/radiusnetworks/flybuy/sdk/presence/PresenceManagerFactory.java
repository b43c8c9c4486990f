package com.radiusnetworks.flybuy.sdk.presence;

import sa.B_2;

public final class PresenceManagerFactory extends Ga.j_2 implements Fa.l_2 {

    public static final PresenceManagerFactory INSTANCE = new PresenceManagerFactory();

    public PresenceManagerFactory() {
        super(1, PresenceManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        B_2 unit = (B_2) p1;
        return new PresenceManager(unit, null);
    }

}
