package com.radiusnetworks.flybuy.sdk.livestatus;

import Fa.l_2;

import Ga.j_2;

/**
 * One shared instance whose invoke builds a LiveStatusManager from its single argument.
 */
public final class LiveStatusManagerConstructor extends j_2 implements l_2 {

    public static final LiveStatusManagerConstructor instance = new LiveStatusManagerConstructor();

    public LiveStatusManagerConstructor() {
        super(1, LiveStatusManager.class, "<init>",
                "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        // The constructor is private to Kotlin; the one instance comes from the companion.
        return LiveStatusManager.Companion.getInstance();
    }

}
