/*
 * Mutable static holding the pickup notification icon drawable resource id.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

public abstract class PickupDrawableIds {
    public static int pickupDrawable = R.drawable.flybuy_notification_icon;
}
