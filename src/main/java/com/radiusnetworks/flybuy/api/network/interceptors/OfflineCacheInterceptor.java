package com.radiusnetworks.flybuy.api.network.interceptors;

import Ga.m_2;

import mc.C_2;
import mc.E_2;
import mc.w_2;

public final class OfflineCacheInterceptor implements w_2 {
    @Override
    public E_2 intercept(w_2.a_2 chain) {
        m_2.g(chain, "chain");
        C_2 request = chain.request();
        // Each request may be answered only from cache, with entries up to 60 seconds stale.
        return chain.a(request.i().e("Cache-Control", "public, only-if-cached, max-stale=60").b());
    }
}
