/*
 * Runs the presence locator as an Android service: it hosts a GATT server with the active config's
 * identifier and payload characteristics, and it advertises manufacturer data built from that
 * config. PresenceServiceStarter sends a start extra, and onStartCommand then starts the locator
 * and moves the service to the foreground. A stop extra, or any other intent, stops the service.
 * gattServer is shared with PresenceGattServerCallback, which replies through it.
 * BluetoothStateReceiver, registered in onCreate, calls startLocator and stopLocator as Bluetooth
 * turns on and off. Results reach PresenceManager through the advertising callbacks and through
 * direct notifyError, notifyStarted and notifyStopped calls.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.AdvertisingSetParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder

import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.pickup.service.ForegroundServiceHelper
import com.radiusnetworks.flybuy.sdk.util.targetSdkVersion

internal class PresenceService : Service() {
    companion object {
        const val RESERVED = 0
    }

    /**
     * Holds the current GATT server, or null after stopLocator or when opening a server returned
     * null. startLocator replaces it, and PresenceGattServerCallback reads it to send replies.
     */
    var gattServer: BluetoothGattServer? = null
    /**
     * Built on first use, which is the first startForeground call, so the channel created in
     * onCreate exists by then.
     */
    private val foregroundNotification by lazy { PresenceNotificationBuilder(this).invoke() as Notification }
    private val bluetoothStateReceiver = BluetoothStateReceiver(this)
    private val gattServerCallback = PresenceGattServerCallback(this)
    /**
     * Each advertising callback is kept as a single instance because Android stops advertising by
     * the same callback object that started it.
     */
    private val legacyAdvertiseCallback by lazy { PresenceAdvertiseCallback() }
    private val advertisingSetCallback by lazy { PresenceAdvertisingSetCallback() }
    private val binder = PresenceBinder()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so a first access from two threads at once
     * could create the value twice.
     */
    private val bluetoothManager: BluetoothManager by lazy(LazyThreadSafetyMode.NONE, BluetoothManagerProvider(this))
    private val bluetoothAdapter: BluetoothAdapter by lazy(LazyThreadSafetyMode.NONE, BluetoothAdapterProvider(this))

    /**
     * Can be called again by BluetoothStateReceiver when Bluetooth comes back on. The GATT server
     * is closed and rebuilt each time.
     */
    fun startLocator() {
        // The GATT server is rebuilt only when PresenceManager has an active config. Without one,
        // any earlier server stays as it is, and the code below still runs.
        PresenceManager.getInstance().active?.let { config ->
            gattServer?.close()
            // openGattServer can return null, hence the this? calls; a null result leaves
            // gattServer set to null.
            bluetoothManager.openGattServer(this, gattServerCallback).apply {
                this?.clearServices()
                val service =
                    BluetoothGattService(config.gattUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
                // The identifier characteristic is readable and writable, since the callback
                // serves reads of advertising bytes and writes of event codes. The payload
                // characteristic is read-only.
                val identifierCharacteristic =
                    BluetoothGattCharacteristic(
                        config.identifierCharUUID,
                        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
                    )

                val payloadCharacteristic = BluetoothGattCharacteristic(
                    config.payloadCharUUID,
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )

                service.addCharacteristic(identifierCharacteristic)
                service.addCharacteristic(payloadCharacteristic)

                this?.addService(service)
                gattServer = this
            }
        }

        // These checks run after the GATT server is built, so a server can exist while advertising
        // cannot start. When Bluetooth turns back on, BluetoothStateReceiver calls startLocator
        // again.
        if (!bluetoothAdapter.isEnabled) {
            logd(false, "Presence service attempted to start locator while BLE is off.")
            PresenceManager.getInstance().notifyError(
                PresenceError(PresenceErrorType.BLUETOOTH_IS_DISABLED)
            )
            return
        }
        if (!bluetoothAdapter.isMultipleAdvertisementSupported) {
            logd(false, "Presence service could not start locator")
            PresenceManager.getInstance().notifyError(
                PresenceError(PresenceErrorType.BLE_UNSUPPORTED)
            )
            return
        }

        logd(false, "Presence service starting locator")
        // Manufacturer data sits under manufacturer ID 280 in a 24-byte array: two fixed leading
        // bytes, advertisingBytes from index 2, then referenceRssi at 22 and battery at 23.
        // advertisingBytes longer than 22 makes copyInto throw, and bytes past the twentieth are
        // overwritten.
        val broadcastData = AdvertiseData.Builder().setIncludeTxPowerLevel(false)
            .addManufacturerData(
                280, PresenceManager.getInstance()
                    .active?.let { config ->
                        val batteryCapacity =
                            (getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(
                                BatteryManager.BATTERY_PROPERTY_CAPACITY
                            )

                        ByteArray(24).apply {
                            this[0] = 0xBE.toByte()
                            this[1] = 0xAC.toByte()

                            config.advertisingBytes.copyInto(this, 2)

                            // toByte keeps the low 8 bits, so an RSSI of -59 is stored as 0xC5.
                            this[22] = config.referenceRssi.toByte()
                            // Battery capacity is a percentage: 85 is stored as 0x55. A result of
                            // Integer.MIN_VALUE, returned when the property is unsupported, masks
                            // to 0.
                            this[23] = (0xFF and batteryCapacity).toByte()
                        }
                    }?.copyOf()
            ).build()
        val scanResponse = AdvertiseData.Builder().setIncludeDeviceName(false).build()
        // This same condition in stopLocator chooses the matching stop call, so the two checks
        // must stay the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && targetSdkVersion() >= Build.VERSION_CODES.O) {
            // Legacy mode uses standard advertising packets. Connectable lets clients reach the
            // GATT server.
            val advertisingParameters = AdvertisingSetParameters.Builder()
                .setLegacyMode(true)
                .setIncludeTxPower(false)
                .setConnectable(true)
                .setScannable(true)
                .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_HIGH)
                .setInterval(AdvertisingSetParameters.INTERVAL_LOW)
                .build()
            // The nulls pass no periodic settings. Duration 0 and max events 0 mean advertising
            // runs until stopped. If the advertiser is null, nothing starts and no callback fires.
            bluetoothAdapter.bluetoothLeAdvertiser?.startAdvertisingSet(
                advertisingParameters,
                broadcastData,
                scanResponse,
                null,
                null,
                0,
                0,
                advertisingSetCallback
            )
        } else {
            val advertisingParameters = AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(true)
                .build()
            bluetoothAdapter.bluetoothLeAdvertiser?.startAdvertising(
                advertisingParameters,
                broadcastData,
                scanResponse,
                legacyAdvertiseCallback
            )
        }
    }

    /**
     * Closes and drops the GATT server, then stops advertising through the same API branch and
     * callback instance that startLocator used.
     */
    fun stopLocator() {
        gattServer?.clearServices()
        gattServer?.close()
        gattServer = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && targetSdkVersion() >= Build.VERSION_CODES.O) {
            bluetoothAdapter.bluetoothLeAdvertiser?.stopAdvertisingSet(advertisingSetCallback)
        } else {
            bluetoothAdapter.bluetoothLeAdvertiser?.stopAdvertising(legacyAdvertiseCallback)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and higher, the channel is created at IMPORTANCE_LOW, so the foreground
        // notification makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && targetSdkVersion() >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "notification_channel_flybuy_presence",
                getString(PresenceStringResources.secondaryTextResId),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Only when both the device and the target are API 33 or higher is the receiver registered
        // with the explicit RECEIVER_EXPORTED flag.
        if (applicationContext.targetSdkVersion() >= Build.VERSION_CODES.TIRAMISU &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            registerReceiver(
                bluetoothStateReceiver,
                intentFilter,
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                bluetoothStateReceiver,
                intentFilter,
            )
        }
    }

    override fun onDestroy() {
        // A service that Android destroys while the locator runs stops it here.
        stopLocator()
        try {
            unregisterReceiver(bluetoothStateReceiver)
        } catch (_: Exception) { /* receiver may not be registered */
        }
        super.onDestroy()
    }

    /**
     * The stop extra is checked first, so an intent carrying both extras stops the service. Any
     * other intent, including null, just stops it. START_NOT_STICKY keeps the system from
     * recreating the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when {
            intent?.getBooleanExtra("extra_presence_service_stop_advertising", false) == true -> {
                stopLocator()
                logd(false, "Stopping Presence service...")
                // STOP_FOREGROUND_REMOVE also removes the notification, and notifyStopped is sent
                // after the service has been asked to stop.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                PresenceManager.getInstance().notifyStopped()
            }
            intent?.getBooleanExtra("extra_presence_service_start_advertising", false) == true -> {
                // The locator starts before startForeground. If startForeground fails, the locator
                // and the service stop, and the listener hears the failure and the stop.
                startLocator()
                try {
                    logd(false, "Starting presence service...")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        targetSdkVersion() >= Build.VERSION_CODES.Q
                    ) {
                        // Notification id 1 is used on both paths. On Q and higher, the
                        // connected-device type is passed, matching Bluetooth use.
                        startForeground(
                            1,
                            foregroundNotification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                        )
                    } else {
                        startForeground(1, foregroundNotification)
                    }
                } catch (ex: Exception) {
                    // On API 31 and higher, ForegroundServiceHelper decides whether ex is a
                    // start-not-allowed case. That choice only changes the log message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ForegroundServiceHelper.isForegroundServiceStartNotAllowed(ex)
                    ) {
                        loge(
                            false,
                            ex,
                            "App not in a valid state to start presence service (e.g. started from bg)"
                        )
                    } else {
                        loge(
                            false,
                            ex,
                            "Unable to start presence service due to security exception."
                        )
                    }
                    // The error is reported before notifyStopped, so listeners hear the cause
                    // first.
                    stopLocator()
                    stopSelf()
                    PresenceManager.getInstance().notifyError(PresenceError(PresenceErrorType.FAILED_TO_START_ADVERTISING))
                    PresenceManager.getInstance().notifyStopped()
                }
            }
            else -> {
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }
}
