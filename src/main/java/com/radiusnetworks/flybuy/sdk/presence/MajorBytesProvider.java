/*
 * Returns the byte form of the high 64 bits of the locator's presence UUID, in whatever form
 * HexUtilKt produces for a long.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import com.radiusnetworks.flybuy.sdk.util.HexUtilKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MajorBytesProvider extends Lambda implements Function0 {

    public final PresenceLocator locator;

    public MajorBytesProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        return HexUtilKt.toByteArray(locator.getPresenceUUID().getMostSignificantBits());
    }

}
