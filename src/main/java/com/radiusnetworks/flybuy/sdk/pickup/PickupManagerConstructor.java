package com.radiusnetworks.flybuy.sdk.pickup;

import Ga.j_2;

import sa.B_2;

/**
 * This is a shared one-argument factory for PickupManager. Its argument must be a B_2, or the cast
 * in invoke throws.
 */
public final class PickupManagerConstructor extends j_2 implements Fa.l_2 {
    public static final PickupManagerConstructor FACTORY = new PickupManagerConstructor();

    public PickupManagerConstructor() {
        super(1, PickupManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        B_2 unit = (B_2) p0;
        return new PickupManager(unit, null);
    }
}
