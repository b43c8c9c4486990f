package com.radiusnetworks.flybuy.sdk.notify.beacon;

import android.os.Binder;

/**
 * The binder BeaconService hands to clients; it adds nothing to Binder beyond its type.
 */
public final class BeaconBinder extends Binder {
}
