package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyBeaconRegion
import com.radiusnetworks.flybuy.sdk.util.hasBluetoothScanPermission
import java.util.concurrent.TimeUnit

/**
 * This is a utility class for starting and stopping Notify beacon scanning, as well as for enqueuing
 * and stopping Notify beacon scan worker (which encapsulates the stopping/starting of scanning
 * in a specified interval).
 */
object BeaconScanner {
    /**
     * One shared instance, because Android stops a scan by the same callback object that started
     * it.
     */
    private val scanCallback = BeaconScanCallback()

    /**
     * This function starts a Worker for background beacon scanning. The worker is only enqueued
     * if there is at least one beacon campaign which has not been triggered yet.
     *
     * @param context Context where this function is called from.
     */
    fun scheduleScanWorker(context: Context) {
        // Without scan permission nothing is enqueued and nothing is logged.
        if (context.hasBluetoothScanPermission()) {
            if (NotifyManager.getInstance().notifyOperation.getEligibleBeaconCampaigns().isNotEmpty()) {
                if (NotifyManager.getInstance().notifyOperation.getEligibleBeaconCampaigns().count() != 0) {
                    logd(this, true, "Enqueuing beacon scan worker...")
                    // CANCEL_AND_REENQUEUE replaces any scheduled run. The period of 900000 ms (15
                    // minutes) with a flex of 300000 ms (5 minutes) lets each run start in the
                    // last 5 minutes of its period.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "FLYBUY_NOTIFY_BEACON_SCAN_WORK", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        PeriodicWorkRequestBuilder<BeaconScanWorker>(
                            900000L, TimeUnit.MILLISECONDS,
                            300000L, TimeUnit.MILLISECONDS
                        )
                            .setInitialDelay(0, TimeUnit.MILLISECONDS)
                            .addTag(
                                "FLYBUY_NOTIFY_BEACON_SCAN_WORK"
                            ).build()
                    )
                } else {
                    logd(
                        this,
                        true,
                        "No untriggered beacon campaigns. Skipping starting beacon scan worker."
                    )
                }
            }
        }
    }

    /**
     * Set by startMonitoring only when a scan starts, and cleared by stopMonitoring.
     * BeaconScanCallback invokes it after each result.
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * This function starts Notify beacon scanning and constructs the list of beacon identifiers which
     * are eligible for detection.
     *
     * @return Whether a subsequent callback from this scan is expected.
     */
    fun startMonitoring(context: Context, processedCallback: () -> Unit): Boolean {
        logd(this, true, "Starting Notify beacon monitoring...")
        // Only beacon-type campaigns with a non-null UUID become filters. The major may be null,
        // which leaves it unfiltered.
        val filters = NotifyManager.getInstance().notifyOperation.getEligibleBeaconCampaigns()
            .mapNotNull { campaign ->
                campaign.beaconUuid?.let {
                    when (campaign.regionType) {
                        NotifyCampaignRegionType.beacon -> NotifyBeaconRegion(
                            campaign.campaignId, it, campaign.beaconMajor
                        )
                        else -> null
                    }
                }
            }.map {
                it.toScanFilter()
            }

        // Permission is checked before the adapter is touched. The adapter is null on devices
        // without Bluetooth.
        val bluetoothAdapter = if (context.hasBluetoothScanPermission()) {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } else {
            null
        }

        // An empty filter list returns false rather than starting a scan. On false,
        // pendingCallback is left unchanged.
        return if (context.hasBluetoothScanPermission() && filters.isNotEmpty() && bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            // Set before startScan so the first result already finds the callback.
            pendingCallback = processedCallback
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build()

            bluetoothAdapter.bluetoothLeScanner.startScan(filters, scanSettings, scanCallback)

            true
        } else {
            logd(
                this,
                true,
                "No permissions, beacon filters, or adapter disabled."
            )
            false
        }
    }

    /**
     * This functions stops any Notify beacon scan in progress.
     */
    fun stopMonitoring(context: Context) {
        logd(this, true, "Stopping Notify beacon monitoring...")
        // Cleared before stopping so a late result does not invoke a stale callback.
        pendingCallback = null
        if (context.hasBluetoothScanPermission()) {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } else {
            null
        }?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    /**
     * This function cancels the Notify beacon scan worker if it is running.
     */
    fun cancelScanWorker(context: Context) {
        // get() blocks the calling thread until WorkManager returns the work infos. Cancellation
        // happens only if the unique work exists.
        if (WorkManager.getInstance(context).getWorkInfosForUniqueWork(
                "FLYBUY_NOTIFY_BEACON_SCAN_WORK"
            ).get().isNotEmpty()
        ) {
            logd(this, true, "Stopping beacon scan worker...")
            WorkManager.getInstance(context).cancelUniqueWork("FLYBUY_NOTIFY_BEACON_SCAN_WORK")
        }
    }
}
