/*
 * Holds the drawable ids for the presence notification's small icon and for its stop action.
 */
package com.radiusnetworks.flybuy.sdk.presence;

public abstract class PresenceIconResources {

    public static int drawableResId;

    public static int iconResId;

    static {
        drawableResId = R.drawable.shared_ic_notification;
        iconResId = R.drawable.shared_ic_stop;
    }

}
