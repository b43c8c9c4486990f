/*
 * Runs pickup tracking from onCreate to onDestroy. onCreate links the service to PickupManager,
 * subscribes to the core's open orders and registers a receiver for location provider changes.
 * onStartCommand puts the service in the foreground and asks the fused location client for
 * updates. Each change to the open orders updates openOrders, the order id that drives
 * beaconRegions, and the notification. Each beaconRegions value restarts the BLE scan with one
 * filter per region. The event generator and the update handlers read openOrders, so that field is
 * the state they share, and onDestroy undoes each registration made earlier.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service

import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.site.LocalSitesDataStore
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.pickup.LocationProvidersReceiver
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager
import com.radiusnetworks.flybuy.sdk.pickup.helper.LocationEventGenerator
import com.radiusnetworks.flybuy.sdk.util.hasBluetoothScanPermission
import com.radiusnetworks.flybuy.sdk.util.hasCoarseLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Foreground service that follows the customer while orders are open: location updates become
 * location events for the open orders, and the beacons of the first open order's site are
 * scanned for, a sighting becoming an arrival event.
 */
class LocationService : Service() {
    /**
     * Set in onCreate. The generator keeps its own set of orders already reported as arrived, so
     * that deduplication lasts only as long as this service instance.
     */
    lateinit var locationEventGenerator: LocationEventGenerator

    /** The open orders as the core last reported them. */
    @Volatile
    internal var openOrders: List<JsonObject> = emptyList()
        private set

    /**
     * Holds the first open order's id, or null when there is none. Every new value makes switchMap
     * re-run BeaconRegionsForOrderFunction and replace beaconRegions.
     */
    private val orderId = MutableLiveData<Int?>()
    private val beaconRegions = orderId.switchMap(BeaconRegionsForOrderFunction.INSTANCE)
    private val locationUpdateCallback = LocationUpdateCallback(this)
    private val beaconScanCallback = BeaconScanCallback(this)
    /**
     * Forwards provider broadcasts to the same PickupManager singleton whose locationService field
     * onCreate sets to this service.
     */
    private val providersReceiver = LocationProvidersReceiver(PickupManager.getInstance())

    /**
     * Non-JsonObject entries are dropped, so the events and notification only see JSON orders.
     * With an empty list the scan is stopped at once instead of waiting for beaconRegions. The
     * notification is re-posted under the foreground id so that its order reflects the new first
     * order.
     */
    private val openOrdersObserver = Observer<List<Any>> { orders ->
        openOrders = orders.filterIsInstance<JsonObject>()
        orderId.value = openOrders.firstOrNull()?.get("id")?.asInt
        if (openOrders.isEmpty()) {
            scanForBeacons(emptyList())
        }
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, buildNotification())
    }
    private val beaconRegionsObserver = Observer<List<JsonObject>> { scanForBeacons(it) }

    /**
     * The generator is lateinit, so it is created before any listener or observer is registered.
     */
    override fun onCreate() {
        super.onCreate()
        locationEventGenerator = LocationEventGenerator(this)
        // Lets PickupManager.onLocationProvidersChanged reach this service. The field is cleared
        // again in onDestroy.
        PickupManager.getInstance().locationService = this
        FlyBuyCore.orders.addOpenOrdersChangeListener(openOrdersObserver)
        beaconRegions.observeForever(beaconRegionsObserver)
        // Not exported, so other apps cannot send to this receiver, while the system's
        // PROVIDERS_CHANGED broadcast still arrives.
        ContextCompat.registerReceiver(
            this,
            providersReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * This can run more than once for one instance. Each run re-posts the foreground notification
     * and requests location updates again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: Exception) {
            // ForegroundServiceStartNotAllowedException exists only from Android S, so the helper
            // check is limited to those versions. Either way the failure is only logged and the
            // service goes on without foreground status.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ForegroundServiceHelper.isForegroundServiceStartNotAllowed(e)
            ) {
                loge(false, e, "App not in a valid state to start the location service (e.g. started from bg)")
            } else {
                loge(false, e, "Unable to start the location service in the foreground")
            }
        }
        // Either location permission is enough. Updates arrive on the main looper at the 10-second
        // interval set below.
        if (hasFineLocationPermission() || hasCoarseLocationPermission()) {
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS).build(),
                locationUpdateCallback,
                Looper.getMainLooper()
            )
        } else {
            logd(false, "No location permission: no location updates")
        }
        // Asks the system to recreate the service after killing it. That restart can pass a null
        // intent, which this method never reads.
        return START_STICKY
    }

    /** The pickup notification for the first open order, at its site from the core's site store, if that holds it. */
    private fun buildNotification() = PickupManager.getInstance().buildNotification(this, openOrders.firstOrNull()?.let { order ->
        LocalSitesDataStore(AppDatabase.getInstance(this)).getAll().find { it.id == order.get("site_id")?.asInt }?.let { Order(order, it) }
    })

    /** Sends a location got outside the updates as location events too. */
    fun onLocationUpdate(location: Location) {
        // The handler runs on the IO dispatcher and reads openOrders when it runs, not when the
        // location arrived.
        CoroutineScope(Dispatchers.IO).launch(block = LocationUpdateHandler(this, location, null))
    }

    /** Scans for these beacon regions only, or stops scanning when there are none. */
    private fun scanForBeacons(regions: List<JsonObject>) {
        // With no usable scanner (no adapter, Bluetooth off or no scan permission), nothing is
        // stopped or started.
        val scanner = beaconScanner() ?: return
        // Stopping first means the new filter set replaces the old one instead of adding a second
        // scan on the same callback.
        scanner.stopScan(beaconScanCallback)
        if (regions.isNotEmpty()) {
            // Android matches a result if any filter matches. Each filter compares the Apple
            // manufacturer data against the region's 22-byte iBeacon prefix, the same prefix
            // LocationEventGenerator checks.
            val filters = regions.map {
                ScanFilter.Builder()
                    .setManufacturerData(LocationEventGenerator.APPLE_COMPANY_ID, LocationEventGenerator.beaconPrefix(it))
                    .build()
            }
            scanner.startScan(filters, ScanSettings.Builder().build(), beaconScanCallback)
        }
    }

    /**
     * Null when there is no BluetoothManager or adapter, when the adapter is disabled, or when
     * scan permission is missing.
     */
    private fun beaconScanner(): BluetoothLeScanner? = getSystemService(BluetoothManager::class.java)
        ?.adapter?.takeIf { it.isEnabled && hasBluetoothScanPermission() }?.bluetoothLeScanner

    /**
     * Clears the PickupManager link first, so provider changes no longer reach a service that is
     * shutting down.
     */
    override fun onDestroy() {
        PickupManager.getInstance().locationService = null
        FlyBuyCore.orders.removeOpenOrdersChangeListener(openOrdersObserver)
        beaconRegions.removeObserver(beaconRegionsObserver)
        unregisterReceiver(providersReceiver)
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationUpdateCallback)
        // If Bluetooth has been turned off or the permission revoked since scanning began, no stop
        // is attempted.
        beaconScanner()?.stopScan(beaconScanCallback)
        super.onDestroy()
    }

    /**
     * The service cannot be bound; it is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * One id is shared by startForeground and the notify calls, so each update replaces the
         * foreground notification instead of adding a new one.
         */
        private const val NOTIFICATION_ID = 2
        private const val UPDATE_INTERVAL_MILLIS = 10_000L
    }
}
