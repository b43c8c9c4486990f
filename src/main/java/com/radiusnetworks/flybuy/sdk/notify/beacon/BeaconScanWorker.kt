package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.radiusnetworks.flybuy.sdk.logging.logd
import java.util.concurrent.CountDownLatch

/**
 * This is a Worker class which is used to trigger a single Notify beacon scan. It does not re-enqueue itself.
 */
class BeaconScanWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * The latch is used to wait until the scan fires off a callback.
     */
    @JvmField
    internal var latch: CountDownLatch? = null

    /**
     * This stops any running Notify beacon scan.
     *
     * It is called by the system when it decides for any reason that this worker should stop.
     */
    override fun onStopped() {
        super.onStopped()
        logd(this, true, "onStopped: Stopping scan")
        BeaconScanner.stopMonitoring(applicationContext)

        // Releases a doWork blocked in await so the worker thread can return once stopped. The
        // latch is null if doWork has not run yet.
        latch?.countDown()
    }

    /**
     * This starts a Notify beacon scan and waits until the scan callback releases the latch.
     *
     * @return The [Result] of the work, which is always success.
     */
    override fun doWork(): Result {
        logd(this, true, "doWork: Started to work")

        try {
            // A count of one, so the first countDown releases doWork. That can come from
            // onStopped, a failed start, or the scan action.
            latch = CountDownLatch(1)

            // If the scan was not started, release the latch and cancel the scan worker.
            if (!BeaconScanner.startMonitoring(
                    applicationContext,
                    BeaconScanStartAction(this)
                )
            ) {
                // Counts down before await so doWork returns at once instead of blocking with no
                // scan running.
                latch?.countDown()

                BeaconScanner.cancelScanWorker(applicationContext)
            }

            latch?.await()
            logd(this, true, "doWork: Latch released")
        } catch (ex: InterruptedException) {
            logd(this, true, "doWork: Latch interrupted")
            ex.printStackTrace()
        }

        // An interrupted wait also reports success, so WorkManager does not retry this run. The
        // periodic schedule starts the next one.
        return Result.success()
    }
}
