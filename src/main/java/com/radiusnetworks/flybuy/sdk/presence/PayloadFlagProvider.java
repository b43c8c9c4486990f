/*
 * Yields 2 when the locator has a non-empty payload and 0 when it is null or empty, since
 * TextUtils.isEmpty treats both alike.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import android.text.TextUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PayloadFlagProvider extends Lambda implements Function0 {

    public final PresenceLocator locator;

    public PayloadFlagProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        return !TextUtils.isEmpty(locator.getPayload()) ? 2 : 0;
    }

}
