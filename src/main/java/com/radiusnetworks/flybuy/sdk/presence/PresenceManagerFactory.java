/*
 * Kotlin constructor reference for PresenceManager. Its invoke ignores the argument and returns
 * the shared instance from PresenceManager.Companion instead of building a new one.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PresenceManagerFactory extends FunctionReferenceImpl implements Function1 {

    public static final PresenceManagerFactory INSTANCE = new PresenceManagerFactory();

    public PresenceManagerFactory() {
        super(1, PresenceManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return PresenceManager.Companion.getInstance();
    }

}
