package com.radiusnetworks.flybuy.sdk.pickup;

import Ga.j_2;

/**
 * This is a shared one-argument factory for PickupManager. The constructor is private to Kotlin, so
 * invoke hands back the companion's one instance.
 */
public final class PickupManagerConstructor extends j_2 implements Fa.l_2 {
    public static final PickupManagerConstructor FACTORY = new PickupManagerConstructor();

    public PickupManagerConstructor() {
        super(1, PickupManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        return PickupManager.Companion.getInstance();
    }
}
