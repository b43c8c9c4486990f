/*
 * Adds the customer API token as a Token-style Authorization header when one is set, and otherwise
 * passes the request on unchanged.
 */
package com.radiusnetworks.flybuy.api.network.interceptors;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.radiusnetworks.flybuy.api.FlyBuyApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthorizationInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request newRequest;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // A blank token, empty or whitespace only, sends no Authorization header at all rather
        // than an empty one.
        if (!StringsKt.isBlank(FlyBuyApi.INSTANCE.getCustomerApiToken())) {
            Request.Builder builder = request.newBuilder();
            Object[] args = {FlyBuyApi.INSTANCE.getCustomerApiToken()};
            // For the token abc the header reads Token token="abc"; the token getter runs twice,
            // once for the check and once here.
            String authorization = String.format("Token token=\"%s\"", args);
            Intrinsics.checkNotNullExpressionValue(authorization, "format(this, *args)");
            newRequest = builder.header("Authorization", authorization).build();
        } else {
            newRequest = request;
        }
        return chain.proceed(newRequest);
    }
}
