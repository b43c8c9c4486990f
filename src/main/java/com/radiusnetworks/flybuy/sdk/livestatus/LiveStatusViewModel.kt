/*
 * Turns an order into the content of a live-status notification. The init block reads the order
 * once and derives display strings, a show-default flag and three drawable levels for the placed,
 * preparing and ready steps. buildNotification then either fills the builder with the generic
 * pickup text or attaches collapsed and expanded RemoteViews built from those values. All fields
 * are read-only, so a changed order needs a new view model.
 */
package com.radiusnetworks.flybuy.sdk.livestatus

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import com.radiusnetworks.flybuy.sdk.data.pickup_config.OrderProgressState
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.room.domain.toFormattedTimeWithDateIfNotToday
import com.radiusnetworks.flybuy.sdk.pickup.PickupColorIds
import com.radiusnetworks.flybuy.sdk.pickup.PickupDrawableIds
import com.radiusnetworks.flybuy.sdk.pickup.PickupStringIds
import java.util.Locale

@Keep
class LiveStatusViewModel(order: Order, locale: Locale) : ViewModel() {
    private val showDefaultNotification: Boolean
    private val displayName: String
    private val orderId: String
    private val orderProgressStates: List<OrderProgressState>
    private val orderStatusString: String

    private val placedLevel: Int
    private val preparingLevel: Int
    private val readyLevel: Int
    private val estimatedReadyTime: String

    private val hideEstimatedReadyTime: Boolean

    init {
        val site = order.site

        displayName = order.displayName.orEmpty()
        // Prefers the customer-facing identifier, then the partner identifier, then an empty
        // string. An empty id later hides both id rows.
        orderId = order.partnerIdentifierForCustomer ?: order.partnerIdentifier.orEmpty()
        orderProgressStates = order.site.pickupConfig.orderProgressStates
        // The custom layout needs the created, preparing and ready states. With fewer than three
        // entries, or any of those states missing, the generic notification is used instead. For
        // example, states created and ready give a size of 2, so the default is shown.
        showDefaultNotification =
            orderProgressStates.size < 3
                    || orderProgressStates.none { it.state == "created" }
                    || orderProgressStates.none { it.state == "preparing" }
                    || orderProgressStates.none { it.state == "ready" }
        // This is the localized label of the order's current state. A state with no matching entry
        // yields an empty string rather than null.
        orderStatusString = site.pickupConfig.orderProgressStates.find {
            it.state == order.state
        }?.stateLocalizedString.orEmpty()
        estimatedReadyTime = order.estimatedReadyAt.toFormattedTimeWithDateIfNotToday(locale)
        // Ready orders never show an estimate, and a blank formatted time is hidden as well.
        hideEstimatedReadyTime = estimatedReadyTime.isBlank() || order.state == "ready"
        // The levels choose an item in each LevelListDrawable. State created gives placed 1,
        // preparing 0 and ready 0. State ready gives 2, 2 and 1. Any other state, preparing
        // included, gives 2, 1 and 0.
        placedLevel = if (order.state == "created") 1 else 2
        preparingLevel = if (order.state == "created") 0
        else if (order.state == "ready") 2
        else 1
        readyLevel = if (order.state == "ready") 1 else 0
    }

    /**
     * Builds the big view: the text fields, an indicator and an icon for each of the three steps,
     * and the two connector tints, all from values fixed in init.
     */
    private fun getExpandedRemoteViews(context: Context): RemoteViews {
        val remoteViews =
            RemoteViews(context.packageName, LiveStatusLayoutIds.expandedLayout)

        remoteViews.apply {
            setTextViewText(LiveStatusViewIds.displayNameText, displayName)

            setTextViewText(LiveStatusViewIds.orderIdText, orderId)
            setTextViewText(LiveStatusViewIds.orderStatusText, orderStatusString)

            setTextViewText(LiveStatusViewIds.estimatedReadyTimeText, estimatedReadyTime)

            // Label and value are both removed so no empty row is left. Visibility is never set
            // back to visible, which relies on a fresh RemoteViews being inflated on each call.
            if (hideEstimatedReadyTime) {
                setViewVisibility(LiveStatusViewIds.estimatedReadyTimeLabel, View.GONE)
                setViewVisibility(LiveStatusViewIds.estimatedReadyTimeText, View.GONE)
            }

            if (orderId.isBlank()) {
                setViewVisibility(LiveStatusViewIds.orderIdLabel, View.GONE)
                setViewVisibility(LiveStatusViewIds.orderIdText, View.GONE)
            }

            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.progressIndicator
            ) as? LevelListDrawable)?.apply {
                // getDrawable is called separately for each image and the level is set before
                // toBitmap, because the bitmap captures the level at that moment. If the resource
                // is not a LevelListDrawable, run receives null and a null bitmap is passed.
                setLevel(placedLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.placedIndicator,
                    this?.toBitmap()
                )
            }

            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.placedIcon
            ) as? LevelListDrawable)?.apply {
                setLevel(placedLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.placedIcon,
                    this?.toBitmap()
                )
            }


            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.progressIndicator
            ) as? LevelListDrawable)?.apply {
                setLevel(preparingLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.preparingIndicator,
                    this?.toBitmap()
                )
            }

            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.preparingIcon
            ) as? LevelListDrawable)?.apply {
                setLevel(preparingLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.preparingIcon,
                    this?.toBitmap()
                )
            }

            // A connector is tinted active once its step's level is above zero. The ready
            // connector below follows the same rule, so for state preparing only the preparing
            // connector is active.
            val preparingConnectorColorId = if (preparingLevel == 0) {
                LiveStatusColorIds.inactiveColor
            } else {
                LiveStatusColorIds.activeColor
            }

            // RemoteViews calls ImageView.setColorFilter(int) on the target view by name, so this
            // string must match that method exactly.
            setInt(
                LiveStatusViewIds.preparingConnector,
                "setColorFilter",
                ContextCompat.getColor(context, preparingConnectorColorId)
            )

            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.progressIndicator
            ) as? LevelListDrawable)?.apply {
                setLevel(readyLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.readyIndicator,
                    this?.toBitmap()
                )
            }

            (ContextCompat.getDrawable(
                context,
                LiveStatusDrawableIds.readyIcon
            ) as? LevelListDrawable)?.apply {
                setLevel(readyLevel)
            }.run {
                setImageViewBitmap(
                    LiveStatusViewIds.readyIcon,
                    this?.toBitmap()
                )
            }

            val readyConnectorColorId = if (readyLevel == 0) {
                LiveStatusColorIds.inactiveColor
            } else {
                LiveStatusColorIds.activeColor
            }

            setInt(
                LiveStatusViewIds.readyConnector,
                "setColorFilter",
                ContextCompat.getColor(context, readyConnectorColorId)
            )
        }
        return remoteViews
    }

    /**
     * Builds the small view with only the status, estimated time and order id. No progress images
     * are set here.
     */
    private fun getCollapsedRemoteViews(context: Context): RemoteViews {
        val remoteViews =
            RemoteViews(context.packageName, LiveStatusLayoutIds.collapsedLayout)

        remoteViews.apply {
            setTextViewText(LiveStatusViewIds.orderStatusText, orderStatusString)
            setTextViewText(LiveStatusViewIds.estimatedReadyTimeText, estimatedReadyTime)

            if (hideEstimatedReadyTime) {
                setViewVisibility(LiveStatusViewIds.estimatedReadyTimeLabel, View.GONE)
                setViewVisibility(LiveStatusViewIds.estimatedReadyTimeText, View.GONE)
            }

            // The order id is hidden whenever estimatedReadyTime is not blank. The
            // id therefore shows only when the ready time is blank.
            if (orderId.isBlank() || !estimatedReadyTime.isBlank()) {
                setViewVisibility(LiveStatusViewIds.orderIdLabel, View.GONE)
                setViewVisibility(LiveStatusViewIds.orderIdText, View.GONE)
            }
        }
        return remoteViews
    }

    /**
     * Only configures the given builder; the caller is left to build and post the notification.
     */
    fun buildNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder
    ) {
        // Uses the generic pickup icon, colour and text at low priority when the progress states
        // cannot drive the custom layout.
        if (showDefaultNotification) {
            notificationBuilder.apply {
                setSmallIcon(PickupDrawableIds.pickupDrawable)
                setColor(ContextCompat.getColor(context, PickupColorIds.pickupColor))
                setContentTitle(context.getString(PickupStringIds.pickupAction))
                setContentText(context.getString(PickupStringIds.pickupMessage))
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.getString(PickupStringIds.pickupMessage))
                        .setBigContentTitle(context.getString(PickupStringIds.pickupAction))
                )
                setPriority(NotificationCompat.PRIORITY_LOW)
            }
        } else {
            // The decorated style keeps the system header around both custom views. setColorized
            // with black then sets the notification's background tint.
            notificationBuilder.apply {
                //Collapsed view of notification
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setCustomContentView(getCollapsedRemoteViews(context))

                //Expanded view of notification
                setCustomBigContentView(getExpandedRemoteViews(context))
                setColorized(true)

                setColor(Color.BLACK)
            }
        }
    }
}
