/*
 * Supplies the lazy BluetoothManager for PresenceService: each call fetches the Bluetooth system
 * service from that service and casts it.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.bluetooth.BluetoothManager
import android.content.Context

internal class BluetoothManagerProvider(private val service: PresenceService) : () -> BluetoothManager {
    override fun invoke(): BluetoothManager {
        return service.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }
}
