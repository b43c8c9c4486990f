/*
 * Holds a single static, reassignable integer id named firstId.
 */
package com.radiusnetworks.flybuy.sdk.notify;

public abstract class NotifyDrawableIds {
    public static int firstId = 2131231120;
}
