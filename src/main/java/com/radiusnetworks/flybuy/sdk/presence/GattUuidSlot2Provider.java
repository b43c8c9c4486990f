/*
 * Derives another GATT service UUID from the locator's GATT UUID, changing only its first four
 * bytes and leaving the other twelve as they are.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import com.radiusnetworks.flybuy.sdk.util.HexUtilKt;
import com.radiusnetworks.flybuy.sdk.util.UuidExtensionsKt;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GattUuidSlot2Provider extends Lambda implements Function0 {

    public final PresenceLocator locator;

    public GattUuidSlot2Provider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        // GATT UUID with its leading 32-bit value incremented by two
        byte[] bytes = UuidExtensionsKt.toByteArray(this.locator.getGattUUID$sdk());
        // Int addition wraps, so a leading value of Integer.MAX_VALUE - 1 becomes
        // Integer.MIN_VALUE; bytes 4 to 15 keep their values.
        byte[] leadingBytes = HexUtilKt.toByteArray(HexUtilKt.getIntAt(bytes, 0) + 2);

        for (int i = 0; i < 4; ++i) {
            bytes[i] = leadingBytes[i];
        }

        return new UUID(HexUtilKt.getLongAt(bytes, 0), HexUtilKt.getLongAt(bytes, 8));
    }
}
