/*
 * Plain data holder pairing a latitude and longitude with an integer radius.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

import androidx.annotation.Keep

@Keep
data class NotifyUntriggeredNotificationData(
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
)
