/*
 * Process-wide ETA settings held in static fields. Defaults are set once when the class loads.
 * init later overrides them from its arguments and from FlyBuyCore's SDK config, then marks the
 * cache initialized. Other code reads these fields directly.
 */
package com.radiusnetworks.flybuy.sdk.pickup.eta;

import kotlin.jvm.internal.Intrinsics;

import com.google.maps.GeoApiContext;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.app.ETAConfig;

import java.time.Clock;
import java.util.LinkedHashMap;

public final class EtaCache {

    public static final EtaCache INSTANCE = new EtaCache();

    public static GeoApiContext geoApiContext;

    public static Clock clock;

    public static int minCacheIntervalSeconds;

    public static float maxDistance;

    public static double cacheFilterMultiplier;

    public static boolean initialized;

    public static final LinkedHashMap cache;

    static {
        cache = new LinkedHashMap<>();

        Clock systemDefault = Clock.systemDefaultZone();
        Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefaultZone(...)");
        clock = systemDefault;


        // Float.MAX_VALUE means no distance limit until some other code assigns one; init never
        // changes it.
        maxDistance = Float.MAX_VALUE;
        minCacheIntervalSeconds = 120;
        cacheFilterMultiplier = 0.5;
    }

    /**
     * A null apiKey or newClock leaves the current value in place, so calling init again with
     * nulls keeps an earlier context and clock. Each call reads the SDK config again.
     */
    public static void init(String apiKey, Clock newClock) {
        if(apiKey != null) {
            geoApiContext = new GeoApiContext.Builder().apiKey(apiKey).build();
        }

        if(newClock != null) {
            clock = newClock;
        }

        // Setup config values
        ETAConfig etaConfig;
        if ((etaConfig = FlyBuyCore.INSTANCE.getSdkConfig().getEtaConfig()) != null) {
            minCacheIntervalSeconds = etaConfig.getMinimumETACacheInterval();
        }

        if ((etaConfig = FlyBuyCore.INSTANCE.getSdkConfig().getEtaConfig()) != null) {
            cacheFilterMultiplier = etaConfig.getCacheFilterETASecondsMultiplier();
        }

        initialized = true;
    }

}
