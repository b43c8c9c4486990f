/*
 * Mutable static holding the pickup notification color resource id.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

public abstract class PickupColorIds {
    public static int pickupColor = R.color.flybuy_primary;
}
