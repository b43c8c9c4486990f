/*
 * Holds a single static, reassignable integer id named firstId.
 */
package com.radiusnetworks.flybuy.sdk.notify;

public abstract class NotifyColorIds {
    public static int firstId = 2131099784;
}
