package com.radiusnetworks.flybuy.sdk.manager.locationrequest

import android.content.Context
import android.location.Location
import com.radiusnetworks.flybuy.sdk.pickup.PlayServicesLocationProvider

/** Where the SDK asks for the device's location at one moment. */
object LocationRequestManager {
    /** Play services unless the app sets another. */
    var locationProvider: LocationProvider = PlayServicesLocationProvider()

    interface LocationProvider {
        /** Hands callback the device's location, or null when there is none or no permission. */
        fun requestLocation(context: Context, callback: (Location?) -> Unit)
    }
}
