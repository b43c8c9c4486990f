package com.radiusnetworks.flybuy.sdk.util

import java.util.UUID

/** The UUID's 16 bytes, most significant first. */
fun UUID.toByteArray(): ByteArray = mostSignificantBits.toByteArray() + leastSignificantBits.toByteArray()
