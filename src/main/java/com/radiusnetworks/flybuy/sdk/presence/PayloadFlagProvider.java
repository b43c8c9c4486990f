package com.radiusnetworks.flybuy.sdk.presence;

import android.text.TextUtils;

public final class PayloadFlagProvider extends Ga.o_2 implements Fa.a_2 {

    public final PresenceLocator locator;

    public PayloadFlagProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        // Both null and empty payloads give 0; any other payload gives 2.
        return !TextUtils.isEmpty(locator.getPayload()) ? 2 : 0;
    }

}
