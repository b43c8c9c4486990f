/*
 * Zero-argument function that adds nothing of its own: invoke forwards to the wrapped source and
 * returns its result unchanged, so any exception from source propagates.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Defers to the wrapped call factory when invoked. */
public final class RetrofitCallWrapper extends Lambda implements Function0 {
    public final Function0 source;

    public RetrofitCallWrapper(Function0 source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return this.source.invoke();
    }
}
