/*
 * Reports whether an error is a ForegroundServiceStartNotAllowedException, a class Android added
 * in API 31; null gives false.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundServiceHelper {

    public static boolean isForegroundServiceStartNotAllowed(Object error) {
        return (error instanceof ForegroundServiceStartNotAllowedException);
    }

}
