/*
 * Lists the presence failure kinds, each carrying the message text that PresenceError reports.
 */
package com.radiusnetworks.flybuy.sdk.presence

import androidx.annotation.Keep

/**
 * Indicates a specific PresenceError Type.
 */
@Keep
public enum class PresenceErrorType(public val description:String) {
    INVALID_PRESENCE_IDENTIFIER_LENGTH("Invalid presence identifier length. Expecting length of 8."),
    INVALID_PAYLOAD_LENGTH("Invalid payload length. Cannot exceed 32 bytes."),
    FAILED_TO_START_ADVERTISING("Failed to start advertising."),
    /**
     * PresenceManager.start sends this to the already active locator's listener, not to the new
     * locator.
     */
    LOCATOR_ALREADY_STARTED("Cannot start multiple locators."),
    /**
     * PresenceManager.stop returns this when no locator is active.
     */
    LOCATOR_NOT_STARTED("Presence Locator was never started."),
    BLUETOOTH_IS_DISABLED("Bluetooth is disabled"),
    BLE_UNSUPPORTED("This devices does not support Bluetooth LE."),
    BLUETOOTH_INSUFFICIENT_PERMISSION("Insufficient Bluetooth permissions.");
}
