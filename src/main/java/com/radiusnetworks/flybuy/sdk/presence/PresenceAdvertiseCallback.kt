/*
 * Receives the result of legacy BLE advertising, which PresenceService uses below API 26 or below
 * a 26 target. It turns that result into started or error notifications on PresenceManager.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings

import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.logwtf

internal class PresenceAdvertiseCallback : AdvertiseCallback() {
    override fun onStartFailure(errorCode: Int) {
        super.onStartFailure(errorCode)
        loge(true, "Not broadcasting: $errorCode")
        when (errorCode) {
            // An advertiser that is already running counts as started. A repeated start therefore
            // still tells listeners it started, although the error log above is written first.
            ADVERTISE_FAILED_ALREADY_STARTED -> {
                PresenceManager.getInstance().notifyStarted()
            }
            else -> {
                PresenceManager.getInstance().notifyError(
                    PresenceError(PresenceErrorType.FAILED_TO_START_ADVERTISING)
                )
                logwtf(true, "Unhandled error: $errorCode")
            }
        }
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        super.onStartSuccess(settingsInEffect)
        PresenceManager.getInstance().notifyStarted()
        logd(true, "Broadcasting")
    }
}
