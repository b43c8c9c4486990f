package com.radiusnetworks.flybuy.api.network.interceptors;

import Ga.m_2;

import com.radiusnetworks.flybuy.api.FlyBuyApi;

import mc.C_2;
import mc.E_2;
import mc.w_2;

public final class AppTokenInterceptor implements w_2 {
    @Override
    public E_2 intercept(w_2.a_2 chain) {
        m_2.g(chain, "chain");
        C_2 request = chain.request();
        // Every request gets App-Token, with the key read anew on each call.
        return chain.a(request.i().e("App-Token", FlyBuyApi.INSTANCE.getAppTokenKey()).b());
    }
}
