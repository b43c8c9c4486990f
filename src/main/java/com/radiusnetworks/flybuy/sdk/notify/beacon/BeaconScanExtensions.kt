/*
 * Extension forms of BeaconScanUtils: a beacon region becomes a scan filter, a scan result its
 * identifiers.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon

import android.bluetooth.le.ScanResult
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyBeaconRegion

internal fun NotifyBeaconRegion.toScanFilter() = BeaconScanUtils.toScanFilter(this)

internal fun ScanResult.toBeaconIdentifiers() = BeaconScanUtils.toBeaconIdentifiers(this)
