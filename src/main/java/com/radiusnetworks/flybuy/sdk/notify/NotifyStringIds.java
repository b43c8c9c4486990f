/*
 * Holds seven static, reassignable integer ids. The first four are consecutive, and so are the
 * last three.
 */
package com.radiusnetworks.flybuy.sdk.notify;

public abstract class NotifyStringIds {
    public static int firstId = 2131886231;
    public static int secondId = 2131886232;
    public static int thirdId = 2131886233;
    public static int fourthId = 2131886234;
    public static int fifthId = 2131886384;
    public static int sixthId = 2131886385;
    public static int seventhId = 2131886386;
}
