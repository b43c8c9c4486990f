package com.radiusnetworks.flybuy.sdk.data.room.domain

import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion

/** A site of the app's own site list, as far as notify geofences use it: its id and its geofence. */
data class Site(val id: Int, val geofence: CircularRegion?)
