/*
 * Starts, refreshes or stops Notify beacon scanning according to the extras on the intent it is
 * started with, and stops scanning again when it is destroyed. A stop extra stops the scan and
 * then the service. A start extra first stops any running scan, then starts a new one with a
 * refresh action, and stops the service if no scan could start. An intent with neither extra just
 * stops the service.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.radiusnetworks.flybuy.sdk.logging.logd

/**
 *  This is a service used to scan Notify beacons.
 */
class BeaconService : Service() {

    companion object

    private val binder = BeaconBinder()

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        logd(this, true, "onDestroy")
        logd(this, true, "Stopping beaconing...")
        BeaconScanner.stopMonitoring(this)

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logd(this, true, "Starting beacon service...")
        when {
            // The stop extra is checked first, so an intent that carries both extras stops
            // scanning.
            intent?.getBooleanExtra("extra_beacon_service_stop_scanning", false) == true -> {
                logd(this, true, "Stopping beacon service...")
                logd(this, true, "Stopping beaconing...")
                BeaconScanner.stopMonitoring(this)
                stopSelf()
            }
            intent?.getBooleanExtra("extra_beacon_service_start_scanning", false) == true -> {
                logd(this, true, "Refreshing beacons...")
                logd(this, true, "Stopping beaconing...")
                BeaconScanner.stopMonitoring(this)

                // If the scan was not started, stop the beacon service.
                if (!BeaconScanner.startMonitoring(this, BeaconServiceRefreshAction(this))) {
                    logd(this, true, "Stopping beacon service...")
                    logd(this, true, "Stopping beaconing...")
                    BeaconScanner.stopMonitoring(this)
                    stopSelf()
                }
            }
            else -> stopSelf()
        }
        // START_REDELIVER_INTENT makes the system deliver the last intent again if the process is
        // killed, so the same branch runs on restart.
        return START_REDELIVER_INTENT
    }
}
