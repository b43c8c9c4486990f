package com.radiusnetworks.flybuy.sdk.pickup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.manager.locationrequest.LocationRequestManager
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder

/**
 * Builds the pickup notification the location service shows, and hears of location provider
 * changes while that service runs.
 */
@Keep
class PickupManager private constructor(unit: Unit) {
    private var liveStatusNotificationUpdater: ((NotificationCompat.Builder, Order?) -> Unit)? = null

    /** The running pickup location service, or null. */
    @Volatile
    internal var locationService: LocationService? = null

    /** The updater fills the pickup notification for the current order, e.g. with its live status. */
    fun configureLiveStatusNotificationUpdater(updater: (NotificationCompat.Builder, Order?) -> Unit) {
        liveStatusNotificationUpdater = updater
    }

    /**
     * The pickup notification: icon, colour, title and message, then the live status updater, if
     * one is configured, with the current order.
     */
    internal fun buildNotification(context: Context, order: Order?): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(PickupStringIds.pickupTitle),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(PickupDrawableIds.pickupDrawable)
            .setColor(ContextCompat.getColor(context, PickupColorIds.pickupColor))
            .setContentTitle(context.getString(PickupStringIds.pickupTitle))
            .setContentText(context.getString(PickupStringIds.pickupMessage))
            .setOngoing(true)
        liveStatusNotificationUpdater?.invoke(builder, order)
        return builder.build()
    }

    /**
     * Location was switched on or off: a running location service is handed where the device is
     * now, if it can tell.
     */
    internal fun onLocationProvidersChanged() {
        val service = locationService ?: return
        logd(false, "Location providers changed")
        LocationRequestManager.locationProvider.requestLocation(service) { location ->
            location?.let { service.onLocationUpdate(it) }
        }
    }

    @Keep
    companion object : SingletonHolder<PickupManager, Unit>(::PickupManager) {
        private const val CHANNEL_ID = "flybuy_pickup"
    }
}
