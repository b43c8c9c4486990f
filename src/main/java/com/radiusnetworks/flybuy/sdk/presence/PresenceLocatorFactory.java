/*
 * Validates inputs and builds PresenceLocator objects for a fixed presence UUID. It reports the
 * outcome through a callback that receives either a locator or an error, never both.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class PresenceLocatorFactory {

    public final PresenceServiceStarter serviceInterface;

    public PresenceLocator presenceLocator;

    public final UUID presenceUUID;

    public PresenceLocatorFactory(UUID presenceUUID, PresenceServiceStarter serviceInterface) {
        Intrinsics.checkNotNullParameter(presenceUUID, "presenceUUID");
        Intrinsics.checkNotNullParameter(serviceInterface, "serviceInterface");
        this.presenceUUID = presenceUUID;
        this.serviceInterface = serviceInterface;
    }

    public void createPresenceLocator(byte[] presenceIdentifier, String payload, kotlin.jvm.functions.Function2<? super PresenceLocator, ? super PresenceError, kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(presenceIdentifier, "presenceIdentifier");
        Intrinsics.checkNotNullParameter(callback, "callback");

        PresenceError error;

        // The checks run in order, so an identifier that is not exactly 8 bytes is reported even
        // if the payload is also too long.
        if (presenceIdentifier.length != 8) {
            error = new PresenceError(PresenceErrorType.INVALID_PRESENCE_IDENTIFIER_LENGTH);
            callback.invoke(null, error);
        } else if (payload != null && payload.getBytes(kotlin.text.Charsets.UTF_8).length > 32) {
            error = new PresenceError(PresenceErrorType.INVALID_PAYLOAD_LENGTH);
            callback.invoke(null, error);
        } else {

            PresenceLocator locator = new PresenceLocator(presenceUUID, presenceIdentifier, payload == null ? "" : payload);
            callback.invoke(locator, null);
        }
    }

}
