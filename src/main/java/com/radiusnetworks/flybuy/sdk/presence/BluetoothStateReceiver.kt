/*
 * Turns system Bluetooth on/off broadcasts into locator restarts and stops on PresenceService.
 * When Bluetooth turns off, it also reports a BLUETOOTH_IS_DISABLED error to PresenceManager.
 */
package com.radiusnetworks.flybuy.sdk.presence

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BluetoothStateReceiver(private val service: PresenceService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing state extra defaults to STATE_OFF, so it is handled as Bluetooth turning
            // off. Intermediate states such as turning on or turning off match no branch and are
            // ignored.
            when (
                intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )
            ) {
                BluetoothAdapter.STATE_ON -> {
                    service.startLocator()
                }
                BluetoothAdapter.STATE_OFF -> {
                    service.stopLocator()
                    PresenceManager.getInstance().notifyError(
                        PresenceError(PresenceErrorType.BLUETOOTH_IS_DISABLED)
                    )
                }
            }
        }
    }
}
