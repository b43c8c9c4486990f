/*
 * Conversions between numbers and big-endian bytes, used for UUIDs and beacon data.
 */
package com.radiusnetworks.flybuy.sdk.util

import java.nio.ByteBuffer

/** Big-endian conversions between numbers and bytes. */
fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(this).array()

fun Long.toByteArray(): ByteArray = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(this).array()

/**
 * Reads four bytes starting at index. Fewer remaining bytes make ByteBuffer.wrap throw
 * IndexOutOfBoundsException.
 */
fun ByteArray.getIntAt(index: Int): Int = ByteBuffer.wrap(this, index, Int.SIZE_BYTES).int

fun ByteArray.getLongAt(index: Int): Long = ByteBuffer.wrap(this, index, Long.SIZE_BYTES).long
