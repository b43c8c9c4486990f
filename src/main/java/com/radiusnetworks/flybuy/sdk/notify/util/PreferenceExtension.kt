@file:JvmName("PreferenceExtensionKt")

package com.radiusnetworks.flybuy.sdk.notify.util

import android.content.Context
import java.time.Clock

// The file NotifyResponseSaver stores the server's minimum interval in.
private const val NOTIFY_PREFS = "FLYBUY_NOTIFY_PREFS"
private const val MIN_REQUEST_INTERVAL_SECONDS = "FLYBUY_NOTIFY_MIN_REQUEST_INTERVAL_SECONDS"
private const val LAST_SYNC_TIME = "FLYBUY_NOTIFY_LAST_SYNC_TIME"

private fun Context.notifyPrefs() = getSharedPreferences(NOTIFY_PREFS, Context.MODE_PRIVATE)

/** Records when notifications were last fetched, in epoch milliseconds. */
fun saveLastFetchTime(context: Context, time: Long) {
    context.notifyPrefs().edit().putLong(LAST_SYNC_TIME, time).apply()
}

/** Records when the last sync succeeded, in epoch milliseconds. */
fun setLastNotifySyncTime(context: Context, time: Long) = saveLastFetchTime(context, time)

/**
 * A sync is due once the server's minimum interval has passed since the last one; it always is
 * before the first.
 */
fun isNotifySyncDue(context: Context, clock: Clock): Boolean {
    val prefs = context.notifyPrefs()
    val lastSyncTime = prefs.getLong(LAST_SYNC_TIME, 0L)
    val interval = prefs.getLong(MIN_REQUEST_INTERVAL_SECONDS, 0L)
    return clock.millis() - lastSyncTime >= interval * 1000L
}
