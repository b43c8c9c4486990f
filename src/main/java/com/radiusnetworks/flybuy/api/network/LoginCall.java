/*
 * Deferred login: keeps the LoginRequest until invoke, then sends it through ApiService.login
 * using whichever Retrofit ApiClient holds at that moment.
 */
package com.radiusnetworks.flybuy.api.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.model.LoginRequest;

import retrofit2.Retrofit;

public final class LoginCall extends Lambda implements Function0 {
    public final LoginRequest request;

    public LoginCall(LoginRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Retrofit retrofit = ApiClient.retrofit;
        // Fails fast with an uninitialized-property exception when ApiClient has not been
        // initialized.
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
        }
        return retrofit.create(ApiService.class).login(this.request);
    }
}
