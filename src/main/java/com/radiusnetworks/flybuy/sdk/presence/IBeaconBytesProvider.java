/*
 * Packs the locator's identity fields into a new 20-byte array on each call.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IBeaconBytesProvider extends Lambda implements Function0 {

    public final PresenceLocator locator;

    public IBeaconBytesProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        // Namespace at offset 0, identifier at offset 8, then major and minor big-endian
        byte[] bytes = new byte[20];
        // A namespace or identifier shorter than 8 bytes leaves its remaining slots at zero.
        kotlin.collections.ArraysKt.copyInto(locator.getPresenceNamespace$sdk(), bytes, 0, 0, locator.getPresenceNamespace$sdk().length);
        kotlin.collections.ArraysKt.copyInto(locator.getPresenceIdentifier(), bytes, 8, 0, locator.getPresenceIdentifier().length);
        // Only the low 16 bits of major and minor are kept, high byte first. A major of 0x1234
        // gives bytes 0x12, 0x34, and 0x12345 is written as 0x23, 0x45.
        bytes[16] = (byte) ((locator.getMajor$sdk() >> 8 & 0xFF));
        bytes[17] = (byte) ((locator.getMajor$sdk() & 0xFF));
        bytes[18] = (byte) ((locator.getMinor$sdk() >> 8 & 0xFF));
        bytes[19] = (byte) ((locator.getMinor$sdk() & 0xFF));
        return bytes;
    }

}
