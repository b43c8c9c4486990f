package com.radiusnetworks.flybuy.sdk.data.beacons

import java.util.UUID

/** The identifiers an iBeacon advertises, and its calibrated power. */
data class BeaconIdentifiers(val uuid: UUID, val major: Int, val minor: Int, val power: Byte)
