/*
 * Mutable statics holding the string resource ids for the pickup notification's title, message and
 * action label.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

public abstract class PickupStringIds {
    public static int pickupTitle = R.string.flybuy_notification_pickup_title;
    public static int pickupMessage = R.string.flybuy_notification_pickup_message;
    public static int pickupAction = R.string.flybuy_notification_pickup_action;
}
