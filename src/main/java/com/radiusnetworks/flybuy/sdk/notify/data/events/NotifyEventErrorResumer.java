package com.radiusnetworks.flybuy.sdk.notify.data.events;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import sa.B_2;

public final class NotifyEventErrorResumer extends o_2<kotlin.Unit> implements l_2<Object, kotlin.Unit> {
    public final kotlin.coroutines.Continuation continuation;

    public NotifyEventErrorResumer(kotlin.coroutines.Continuation<? super SdkError> continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final kotlin.Unit invoke(Object o) {
        SdkError error = (SdkError) o;
        // Resumes the stored continuation with the error, so invoke at most once, because a
        // continuation may only be resumed once.
        continuation.resumeWith(error);
        return B_2.a;
    }
}
