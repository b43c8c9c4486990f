/*
 * Captures a location and radius. Each time it is invoked, it builds a Retrofit call that fetches
 * notify notifications around that point through FlyBuyApi.getNotifyNotifications.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse;

import retrofit2.Call;

public final class NotificationsRequest extends Lambda<Call<GetNotifyNotificationsResponse>> implements Function0<Call<GetNotifyNotificationsResponse>> {
    public final double latitude;
    public final double longitude;
    /**
     * Stored as a float while the coordinates are doubles, matching the argument types passed to
     * getNotifyNotifications.
     */
    public final float radius;

    public NotificationsRequest(double latitude, double longitude, float radius) {
        super(0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public final Call<GetNotifyNotificationsResponse> invoke() {
        // Only creates the Call. The request happens when the caller executes or enqueues it.
        return FlyBuyApi.getNotifyNotifications(latitude, longitude, radius);
    }
}
