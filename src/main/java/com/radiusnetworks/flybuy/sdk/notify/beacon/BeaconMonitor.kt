package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.content.Context

/** The scan start and stop that the Java restart actions call, done by BeaconScanner. */
object BeaconMonitor {
    fun stopBeaconing(context: Context) = BeaconScanner.stopMonitoring(context)

    fun startBeaconing(context: Context, processedCallback: () -> Unit) =
        BeaconScanner.startMonitoring(context, processedCallback)

    fun cancelScanWork(context: Context) = BeaconScanner.cancelScanWorker(context)
}
