package com.radiusnetworks.flybuy.sdk.presence

import com.radiusnetworks.flybuy.sdk.util.getIntAt
import com.radiusnetworks.flybuy.sdk.util.getLongAt
import com.radiusnetworks.flybuy.sdk.util.toByteArray
import java.util.UUID

/** The 8-byte namespace: the UUID's most significant half. */
internal fun UUID.asByteArray(): ByteArray = mostSignificantBits.toByteArray()

/** Keeps the low 16 bits. */
internal fun encodeUShort(value: Int): Int = value and 0xFFFF

/** The two bytes of the value, big-endian. */
internal fun bigEndianBytes(value: UShort): ByteArray =
    byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())

/** Reserved int, namespace (8 bytes), major and minor (2 bytes each). */
internal fun createGattUUID(namespace: ByteArray, major: Int, minor: Int): UUID {
    val bytes = PresenceService.RESERVED.toByteArray() + namespace +
        bigEndianBytes(major.toUShort()) + bigEndianBytes(minor.toUShort())
    return UUID(bytes.getLongAt(0), bytes.getLongAt(8))
}

/** The same UUID with its leading 32-bit value incremented by one. */
internal fun UUID.increaseGattUUID(): UUID {
    val bytes = toByteArray()
    (bytes.getIntAt(0) + 1).toByteArray().copyInto(bytes)
    return UUID(bytes.getLongAt(0), bytes.getLongAt(8))
}
