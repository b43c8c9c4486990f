package com.radiusnetworks.flybuy.sdk.livestatus;

/**
 * Public static and not final, so any code may reassign these values.
 */
public abstract class LiveStatusDrawableIds {
    public static int firstId = 2131231125;
    public static int secondId = 2131231126;
    public static int thirdId = 2131231127;
    public static int fourthId = 2131231128;

    // The names LiveStatusViewModel reads: sorted, they take the ids above in ascending order.
    public static int placedIcon = firstId;
    public static int preparingIcon = secondId;
    public static int progressIndicator = thirdId;
    public static int readyIcon = fourthId;
}
