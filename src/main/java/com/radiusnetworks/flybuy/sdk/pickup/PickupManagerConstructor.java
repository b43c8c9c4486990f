package com.radiusnetworks.flybuy.sdk.pickup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * This is a shared one-argument factory for PickupManager. The constructor is private to Kotlin, so
 * invoke hands back the companion's one instance.
 */
public final class PickupManagerConstructor extends FunctionReferenceImpl implements Function1 {
    public static final PickupManagerConstructor FACTORY = new PickupManagerConstructor();

    public PickupManagerConstructor() {
        super(1, PickupManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        return PickupManager.Companion.getInstance();
    }
}
