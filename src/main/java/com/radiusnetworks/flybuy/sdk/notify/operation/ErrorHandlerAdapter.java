package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.analytics.AnalyticsErrorResumer;

import sa.B_2;

public final class ErrorHandlerAdapter extends Ga.o_2 implements Fa.l_2 {
    public final Fa.l_2 errorHandler;

    public ErrorHandlerAdapter(AnalyticsErrorResumer errorHandler) {
        super(1);
        this.errorHandler = errorHandler;
    }

    /**
     * The argument is cast to SdkError, so any other type fails with ClassCastException. The
     * handler's own return value is dropped and B_2.a is returned.
     */
    @Override
    public final Object invoke(Object value) {
        SdkError error = (SdkError) value;
        errorHandler.invoke(error);
        return B_2.a;
    }
}
