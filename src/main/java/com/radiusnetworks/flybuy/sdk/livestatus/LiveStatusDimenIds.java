/*
 * Holds two static, reassignable integer ids and no other members.
 */
package com.radiusnetworks.flybuy.sdk.livestatus;

public abstract class LiveStatusDimenIds {
    public static int firstId = 2131099775;
    public static int secondId = 2131099776;
}
