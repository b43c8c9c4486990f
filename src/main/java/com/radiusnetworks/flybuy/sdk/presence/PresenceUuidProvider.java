/*
 * Supplier that reads the locator's presence UUID fresh on every call and returns it.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceUuidProvider extends Lambda implements Function0 {

    public final PresenceLocator locator;

    public PresenceUuidProvider(PresenceLocator locator) {
        super(0);
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        return locator.getPresenceUUID();
    }

}
