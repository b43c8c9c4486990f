/*
 * Holds the color resource id the presence notification uses for its tint.
 */
package com.radiusnetworks.flybuy.sdk.presence;

public abstract class PresenceColorResources {

    public static int colorResId;

    static {
        colorResId = R.color.rnf_color_accent;
    }
}
