package com.radiusnetworks.flybuy.sdk.notify.data.events;

import Fa.l_2;
import Fa.p_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import sa.B_2;

public final class NotifyEventErrorCallback extends o_2<kotlin.Unit> implements p_2<Object, Object, kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 callback;

    public NotifyEventErrorCallback(kotlin.jvm.functions.Function1 callback) {
        super(2);
        this.callback = callback;
    }

    /**
     * The first argument is ignored; only the SdkError, possibly null, is forwarded, and a null
     * callback makes this a no-op.
     */
    @Override
    public final kotlin.Unit invoke(Object o, Object o1) {
        SdkError error = (SdkError) o1;
        if (callback != null) {
            callback.invoke(error);
        }
        return B_2.a;
    }
}
