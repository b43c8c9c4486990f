package com.radiusnetworks.flybuy.sdk.logging

import android.util.Log

/**
 * Logging helpers. The receiver's class name is the tag. sendToCrashManager marks the entries
 * meant for the crash manager; here they are logged like the others.
 */
private val Any.logTag: String
    get() = javaClass.simpleName.ifEmpty { javaClass.name }.take(23)

fun Any.logv(sendToCrashManager: Boolean, message: String) {
    Log.v(logTag, message)
}

fun Any.logd(sendToCrashManager: Boolean, message: String) {
    Log.d(logTag, message)
}

fun Any.logi(sendToCrashManager: Boolean, message: String) {
    Log.i(logTag, message)
}

fun Any.loge(sendToCrashManager: Boolean, message: String) {
    Log.e(logTag, message)
}

fun Any.loge(sendToCrashManager: Boolean, throwable: Throwable, message: String? = null) {
    Log.e(logTag, message ?: throwable.message ?: throwable.javaClass.name, throwable)
}

fun Any.logwtf(sendToCrashManager: Boolean, message: String) {
    Log.wtf(logTag, message)
}

/** The same helpers called with the receiver as their first argument. */
@JvmName("logvFor")
fun logv(receiver: Any, sendToCrashManager: Boolean, message: String) = receiver.logv(sendToCrashManager, message)

@JvmName("logdFor")
fun logd(receiver: Any, sendToCrashManager: Boolean, message: String) = receiver.logd(sendToCrashManager, message)
