package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.notify.analytics.AnalyticsErrorResumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandlerAdapter extends Lambda implements Function1 {
    public final Function1 errorHandler;

    public ErrorHandlerAdapter(AnalyticsErrorResumer errorHandler) {
        super(1);
        this.errorHandler = errorHandler;
    }

    /**
     * The argument is cast to SdkError, so any other type fails with ClassCastException. The
     * handler's own return value is dropped and Unit.INSTANCE is returned.
     */
    @Override
    public final Object invoke(Object value) {
        SdkError error = (SdkError) value;
        errorHandler.invoke(error);
        return Unit.INSTANCE;
    }
}
