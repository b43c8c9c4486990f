/*
 * Deferred app-instance patch: the PatchAppInstanceRequest is passed through unchanged to
 * ApiService.patchAppInstance when invoked, using a service created from ApiClient's Retrofit.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest;

import retrofit2.Retrofit;

public final class PatchAppInstanceCall extends Lambda implements Function0 {
    public final PatchAppInstanceRequest request;

    public PatchAppInstanceCall(PatchAppInstanceRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Invoking before ApiClient.initialize throws an uninitialized-property exception instead
        // of reaching the service.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).patchAppInstance(this.request);
    }
}
