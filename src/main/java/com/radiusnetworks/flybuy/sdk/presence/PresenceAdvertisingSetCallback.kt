/*
 * Receives results from the advertising-set API, which PresenceService uses only when both the
 * device and the app target are API 26 or higher. Each success status becomes notifyStarted, and
 * every other status becomes a FAILED_TO_START_ADVERTISING error on PresenceManager.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback

import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logi
import com.radiusnetworks.flybuy.sdk.logging.logwtf

internal class PresenceAdvertisingSetCallback : AdvertisingSetCallback() {
    /**
     * A successful status here also reports started, just as onAdvertisingSetStarted does.
     * Listeners can therefore hear notifyStarted more than once for one set.
     */
    override fun onAdvertisingDataSet(advertisingSet: AdvertisingSet?, status: Int) {
        super.onAdvertisingDataSet(advertisingSet, status)
        loge(true, "Advertising Data Set: $status")
        when (status) {
            AdvertisingSetCallback.ADVERTISE_SUCCESS -> {
                logi(true, "Advertising Data Set: $advertisingSet")
                PresenceManager.getInstance().notifyStarted()
            }
            else -> {
                PresenceManager.getInstance().notifyError(
                    PresenceError(PresenceErrorType.FAILED_TO_START_ADVERTISING)
                )
                logwtf(true, "Unhandled error: $status")
            }
        }
    }

    override fun onAdvertisingSetStarted(advertisingSet: AdvertisingSet?, txPower: Int, status: Int) {
        super.onAdvertisingSetStarted(advertisingSet, txPower, status)
        when (status) {
            // ALREADY_STARTED is treated like success, as in the legacy callback. A locator
            // restart while a set is running therefore still reports started.
            ADVERTISE_SUCCESS, ADVERTISE_FAILED_ALREADY_STARTED -> {
                PresenceManager.getInstance().notifyStarted()
            }
            else -> {
                PresenceManager.getInstance().notifyError(
                    PresenceError(PresenceErrorType.FAILED_TO_START_ADVERTISING)
                )
                logwtf(true, "Unhandled error: $status")
            }
        }
    }
}
