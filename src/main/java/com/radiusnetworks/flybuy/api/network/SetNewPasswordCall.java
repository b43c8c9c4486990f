/*
 * Deferred set-new-password request: hands the captured SetNewPasswordRequest to
 * ApiService.setNewPassword, creating the service from ApiClient's Retrofit at invoke time.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest;

import retrofit2.Retrofit;

public final class SetNewPasswordCall extends Lambda implements Function0 {
    public final SetNewPasswordRequest request;

    public SetNewPasswordCall(SetNewPasswordRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // ApiClient.initialize must run first; a null retrofit throws an uninitialized-property
        // exception.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).setNewPassword(this.request);
    }
}
