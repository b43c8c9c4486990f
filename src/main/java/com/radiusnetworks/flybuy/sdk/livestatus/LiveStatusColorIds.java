package com.radiusnetworks.flybuy.sdk.livestatus;

/**
 * The two colours of the progress connectors: the ids LiveStatusDimenIds holds, sorted names to
 * ascending ids. Public static and not final, so any code may reassign these values.
 */
public abstract class LiveStatusColorIds {
    public static int activeColor = LiveStatusDimenIds.firstId;
    public static int inactiveColor = LiveStatusDimenIds.secondId;
}
