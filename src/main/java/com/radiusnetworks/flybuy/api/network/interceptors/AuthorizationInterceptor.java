package com.radiusnetworks.flybuy.api.network.interceptors;

import Ga.m_2;

import ac.r_2;

import com.radiusnetworks.flybuy.api.FlyBuyApi;

import java.util.Arrays;

import mc.C_2;
import mc.E_2;
import mc.w_2;

public final class AuthorizationInterceptor implements w_2 {
    @Override
    public E_2 intercept(w_2.a_2 chain) {
        C_2 newRequest;
        m_2.g(chain, "chain");
        C_2 request = chain.request();
        // When this check fails on the customer token, the request is sent with no Authorization
        // header.
        if (!r_2.d0(FlyBuyApi.INSTANCE.getCustomerApiToken())) {
            C_2.a_2 builder = request.i();
            Object[] args = {FlyBuyApi.INSTANCE.getCustomerApiToken()};
            // A token abc gives the header value Token token="abc".
            String format = String.format("Token token=\"%s\"", Arrays.copyOf(args, args.length));
            m_2.f(format, "format(this, *args)");
            newRequest = builder.e("Authorization", format).b();
        } else {
            newRequest = request;
        }
        return chain.a(newRequest);
    }
}
