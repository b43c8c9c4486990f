package com.radiusnetworks.flybuy.sdk.pickup.service;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import java.util.List;

import sa.B_2;

public final class ListResultCallback extends Ga.o_2 implements Fa.p_2 {
    public final wa.d_2 continuation;

    public final LocationService service;

    public ListResultCallback(LocationService service, wa.i_2 continuation) {
        super(2);
        this.continuation = continuation;
        this.service = service;
    }

    @Override
    public final Object invoke(Object requests, Object sdkError) {
        List list = (List) requests;
        SdkError error = (SdkError) sdkError;
        if (error != null) {
            LogExtensionsKt.loge(this.service, true, error.description());
        }

        continuation.resumeWith(sa.o_2.b(list));
        return B_2.a;
    }

}
