/*
 * Lists the Notify failure kinds, each with the message NotifyError reports.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.error

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

@Keep
enum class NotifyErrorType(val description: String) {
    NOT_ENABLED("Notify Campaigns are not enabled. Check your Flybuy project config."),
    /**
     * The limit is read from NotifyManager once, when the enum class initializes.
     */
    REACHED_THE_MAXIMUM_NUMBER_OF_SITES("Too many sites. No more than ${NotifyManager.getInstance().maxSites} allowed."),
    NO_LOCATION_PERMISSION("Insufficient permission for geofence."),
    NO_CAMPAIGN_SITES("No campaign sites were found near this location."),
    LOCATION_UNAVAILABLE("Location is unavailable.")

}
