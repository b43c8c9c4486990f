package com.radiusnetworks.flybuy.sdk.presence;

public final class PresenceManagerFactory extends Ga.j_2 implements Fa.l_2 {

    public static final PresenceManagerFactory INSTANCE = new PresenceManagerFactory();

    public PresenceManagerFactory() {
        super(1, PresenceManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return PresenceManager.Companion.getInstance();
    }

}
