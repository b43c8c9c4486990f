/*
 * Starts PresenceService with the start-advertising extra when the application context holds
 * Bluetooth advertise/connect permission. Without that permission, it only reports
 * BLUETOOTH_INSUFFICIENT_PERMISSION to PresenceManager.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.content.Intent

import com.radiusnetworks.flybuy.sdk.util.hasBluetoothAdvertiseConnectPermission

/**
 * Presence Service Utility
 *
 */
internal class PresenceServiceStarter(private val presenceManager: PresenceManager) {
    fun start() {
        val applicationContext = presenceManager.applicationContext
        if (applicationContext.hasBluetoothAdvertiseConnectPermission()) {
            val intent = Intent(applicationContext, PresenceService::class.java).apply {
                putExtra("extra_presence_service_start_advertising", true)
            }
            // This is a plain startService call; the service itself calls startForeground in
            // onStartCommand, and it reports failures there.
            applicationContext.startService(intent)
        } else {
            PresenceManager.getInstance().notifyError(
                PresenceError(PresenceErrorType.BLUETOOTH_INSUFFICIENT_PERMISSION)
            )
        }
    }
}
