package com.radiusnetworks.flybuy.sdk.notify.data.events;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import sa.B_2;

public final class NotifyEventErrorResumer extends o_2 implements l_2 {
    public final wa.d_2 continuation;

    public NotifyEventErrorResumer(wa.i_2 continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object o) {
        SdkError error = (SdkError) o;
        // Resumes the stored continuation with the error, so invoke at most once, because a
        // continuation may only be resumed once.
        continuation.resumeWith(sa.o_2.b(error));
        return B_2.a;
    }
}
