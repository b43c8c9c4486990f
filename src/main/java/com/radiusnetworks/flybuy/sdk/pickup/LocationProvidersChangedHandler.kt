package com.radiusnetworks.flybuy.sdk.pickup

/** Takes a change of the device's location providers to the pickup manager. */
object LocationProvidersChangedHandler {
    @JvmStatic
    fun onProvidersChanged(pickupManager: PickupManager) = pickupManager.onLocationProvidersChanged()
}
