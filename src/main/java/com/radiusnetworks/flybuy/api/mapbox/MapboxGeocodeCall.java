package com.radiusnetworks.flybuy.api.mapbox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Deferred geocode request; the second service argument is always "en", and the type string is
 * converted to a list first.
 */
public final class MapboxGeocodeCall extends Lambda implements Function0 {
    public final Double latitude;
    public final String type;
    public final Double longitude;
    public final String query;

    public MapboxGeocodeCall(String query, String type, Double longitude, Double latitude) {
        super(0);
        this.query = query;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final Object invoke() {
        MapboxService mapboxService = MapboxClient.retrofit.create(MapboxService.class);
        Intrinsics.checkNotNullExpressionValue(mapboxService, "create(...)");
        List types = kotlin.collections.CollectionsKt.listOf(this.type);
        Double lon = this.longitude;
        String proximity = null;
        // Proximity is only sent when both coordinates are known.
        if (lon != null) {
            Double lat = this.latitude;
            double lonValue = lon.doubleValue();
            // Longitude comes first, e.g. longitude -83.0 and latitude 42.3 give "-83.0,42.3".
            if (lat != null) {
                proximity = lonValue + "," + lat.doubleValue();
            }
        }
        return mapboxService.geocode(this.query, "en", types, proximity);
    }
}
