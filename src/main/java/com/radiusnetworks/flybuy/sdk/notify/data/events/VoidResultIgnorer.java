package com.radiusnetworks.flybuy.sdk.notify.data.events;

import Fa.l_2;

import Ga.o_2;

import sa.B_2;

public final class VoidResultIgnorer extends o_2 implements l_2 {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final VoidResultIgnorer INSTANCE = new VoidResultIgnorer();

    public VoidResultIgnorer() {
        super(1);
    }

    /**
     * Discards any argument, null included, and always returns B_2.a.
     */
    @Override
    public final Object invoke(Object o) {
        return B_2.a;
    }
}
