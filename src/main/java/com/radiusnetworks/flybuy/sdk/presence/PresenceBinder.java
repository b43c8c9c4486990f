/*
 * Binder subclass with no members of its own.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import android.os.Binder;

public final class PresenceBinder extends Binder {
}
