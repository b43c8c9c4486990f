/*
 * A shared one-argument function that ignores its input, for callers that need a callback but have
 * no use for its result.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VoidResultIgnorer extends Lambda implements Function1 {
    /**
     * It holds no state, so this single INSTANCE can be reused instead of allocating new ones.
     */
    public static final VoidResultIgnorer INSTANCE = new VoidResultIgnorer();

    public VoidResultIgnorer() {
        super(1);
    }

    /**
     * Discards any argument, null included, and always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
