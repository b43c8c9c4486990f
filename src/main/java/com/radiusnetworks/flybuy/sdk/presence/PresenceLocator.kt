package com.radiusnetworks.flybuy.sdk.presence

import androidx.annotation.Keep
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * A Presence Locator instance uniquely identifies a site.
 * @property presenceUUID A 16-byte namespace identifier
 * @property presenceIdentifier A 8-byte unique site identifier
 * @property payload An optional brief string that is passed in the BLE payload
 * @property referenceRssi The expected BLE RSSI at 1 meter
 */
@Keep
public data class PresenceLocator @JvmOverloads constructor(
    public val presenceUUID : UUID,
    public val presenceIdentifier : ByteArray,
    public val payload : String = "",
    internal val referenceRssi: Int = -70,
) {
    public var listener : LocatorListener? = null

    internal val presenceNamespace : ByteArray by lazy { presenceUUID.asByteArray() }
    /**
     * gattUUID is lazy, so changing minor after the first gattUUID read has no effect on it.
     */
    internal var minor : Int = 0
    /**
     * The top bit is always set; payload.length (characters, not bytes) is ORed into the low bits.
     */
    internal val major : Int by lazy { encodeUShort(0b1000000000000000) or payload.length }
    internal val gattUUID : UUID by lazy { createGattUUID(presenceNamespace, major, minor) }
    internal val advertisingBytes: ByteArray by lazy {
        // Bytes go in a fixed order: namespace, then major, then identifier.
        ByteArrayOutputStream(34).use {
            it.write(presenceNamespace)
            it.write(bigEndianBytes(major.toUShort()))
            it.write(presenceIdentifier)
            it.toByteArray()
        }
    }
    /**
     * Characteristic UUIDs follow gattUUID in sequence: gattUUID, identifierCharUUID, then
     * payloadCharUUID.
     */
    internal val identifierCharUUID : UUID by lazy { gattUUID.increaseGattUUID() }
    internal val payloadCharUUID : UUID by lazy { identifierCharUUID.increaseGattUUID() }

    /**
     * Overridden because a data class compares ByteArray by identity. Listener and lazy values are
     * excluded.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PresenceLocator

        if (presenceUUID != other.presenceUUID) return false
        if (!presenceIdentifier.contentEquals(other.presenceIdentifier)) return false
        if (payload != other.payload) return false
        if (referenceRssi != other.referenceRssi) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = presenceUUID.hashCode()
        result = 31 * result + presenceIdentifier.contentHashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + referenceRssi.hashCode()
        return result
    }
}
