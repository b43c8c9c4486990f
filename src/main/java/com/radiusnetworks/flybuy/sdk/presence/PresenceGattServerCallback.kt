/*
 * Answers GATT client requests on the service that PresenceService builds from the active config.
 * Reads of the identifier characteristic return the config's advertising bytes, and reads of the
 * payload characteristic return the payload as bytes. A one-byte write to the identifier
 * characteristic is passed to PresenceManager as an event code. The UUIDs are looked up in
 * PresenceManager's active config on every request, and replies go through the service's current
 * gattServer, so nothing is sent while that field is null.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService

import com.radiusnetworks.flybuy.sdk.logging.logd

internal class PresenceGattServerCallback(private val service: PresenceService) :
    BluetoothGattServerCallback() {
    override fun onCharacteristicReadRequest(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic
    ) {
        // With no active config every branch value is null, and since a characteristic UUID is not
        // null, each request then falls through to the default handler.
        when (characteristic.uuid) {
            PresenceManager.getInstance().active?.identifierCharUUID -> {
                PresenceManager.getInstance().active?.advertisingBytes?.let {
                    // The requested offset is not used: the whole value is always sent, starting
                    // at offset 0.
                    service.gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0,
                        it
                    )
                }
            }
            PresenceManager.getInstance().active?.payloadCharUUID -> {
                PresenceManager.getInstance().active?.payload?.let {
                    service.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        0, it.toByteArray())
                }
            }
            else -> {
                super.onCharacteristicReadRequest(device, requestId, offset, characteristic)
            }
        }
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
        when (characteristic.uuid) {
            PresenceManager.getInstance().active?.identifierCharUUID -> {
                val bytes = byteArrayOf(0x01)
                // The acknowledgement is the single byte 0x01, and it is sent only when the client
                // asked for a response.
                if (responseNeeded == true) {
                    service.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        0, bytes)
                    logd(true, "Write value is sent")
                }
                logd(true, "Write value is: ${String(value, Charsets.UTF_8)}")

                // Only a write of exactly one byte becomes an event; for example, [0x03] calls
                // notifyEvent(3). Empty or longer writes are only logged. toInt() sign-extends, so
                // 0xFF arrives as -1.
                if (value.size == 1) {
                    PresenceManager.getInstance().notifyEvent(value[0].toInt())
                }
            }
            else -> {
                super.onCharacteristicWriteRequest(device, requestId, characteristic,
                    preparedWrite, responseNeeded, offset, value)
            }
        }
    }

    override fun onConnectionStateChange(
        device: BluetoothDevice,
        status: Int,
        newState: Int
    ) {
        super.onConnectionStateChange(device, status, newState)
        logd(
            true,
            "new state = $newState"
        )
    }

    /**
     * Does not call super and only logs, whatever the status.
     */
    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        logd(true, "Service has started")
    }
}
