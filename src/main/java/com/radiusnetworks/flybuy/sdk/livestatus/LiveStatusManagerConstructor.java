package com.radiusnetworks.flybuy.sdk.livestatus;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One shared instance whose invoke builds a LiveStatusManager from its single argument.
 */
public final class LiveStatusManagerConstructor extends FunctionReferenceImpl implements Function1 {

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
