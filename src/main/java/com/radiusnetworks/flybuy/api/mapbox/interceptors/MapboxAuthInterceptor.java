package com.radiusnetworks.flybuy.api.mapbox.interceptors;

import Ga.m_2;

import com.radiusnetworks.flybuy.api.mapbox.MapboxApi;

import mc.C_2;
import mc.E_2;
import mc.v_2;
import mc.w_2;

/** Adds the Mapbox session token and, if set, the access token to each request URL. */
public final class MapboxAuthInterceptor implements w_2 {
    @Override
    public final E_2 intercept(w_2.a_2 chain) {
        m_2.g(chain, "chain");
        C_2 original = chain.request();
        v_2.a_2 urlBuilder = original.l().k();
        MapboxApi mapboxApi = MapboxApi.INSTANCE;
        urlBuilder.b("session_token", mapboxApi.getSessionId$api_noTelemetryRelease().toString());
        // The session token goes on every request; the access token is left off when the key is
        // empty, rather than sent blank.
        if (mapboxApi.getTokenKey().length() > 0) {
            urlBuilder.b("access_token", mapboxApi.getTokenKey());
        }
        return chain.a(original.i().n(urlBuilder.c()).b());
    }
}
