package com.radiusnetworks.flybuy.sdk.livestatus;

/**
 * Public static and not final, so any code may reassign these values.
 */
public abstract class LiveStatusLayoutIds {
    public static int firstId = 2131558545;
    public static int secondId = 2131558546;

    // The names LiveStatusViewModel reads: sorted, they take the ids above in ascending order.
    public static int collapsedLayout = firstId;
    public static int expandedLayout = secondId;
}
