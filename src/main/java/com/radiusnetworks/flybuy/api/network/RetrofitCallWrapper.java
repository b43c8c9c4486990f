package com.radiusnetworks.flybuy.api.network;

import Fa.a_2;
import Ga.o_2;

/** Defers to the wrapped call factory when invoked. */
public final class RetrofitCallWrapper extends o_2 implements a_2 {
    public final a_2 source;

    public RetrofitCallWrapper(a_2 source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: each invoke runs the wrapped factory again.
        return this.source.invoke();
    }
}
