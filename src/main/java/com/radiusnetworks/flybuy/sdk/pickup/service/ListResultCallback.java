/*
 * Two-argument callback that bridges a list result into a suspended coroutine: it logs any
 * SdkError against the service, then resumes the continuation with the list.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListResultCallback extends Lambda<kotlin.Unit> implements Function2<Object, Object, kotlin.Unit> {
    public final Continuation continuation;

    public final LocationService service;

    public ListResultCallback(LocationService service, Continuation continuation) {
        super(2);
        this.continuation = continuation;
        this.service = service;
    }

    @Override
    public final kotlin.Unit invoke(Object result, Object sdkError) {
        List orders = (List) result;
        SdkError error = (SdkError) sdkError;
        if (error != null) {
            LogExtensionsKt.loge(this.service, true, error.description());
        }

        // Resumes even when an error arrived, passing whatever list came with it, possibly null. A
        // continuation may be resumed only once, so this callback must fire only once.
        continuation.resumeWith(orders);
        return kotlin.Unit.INSTANCE;
    }

}
