/*
 * Keeps one process-wide manager for location-based campaign notifications: configure builds the
 * Room-backed campaign and event operations and the notification channel, registers config and
 * open-order listeners, and gets a fused location client. Each config change calls sync, which
 * runs on a background coroutine. It reads the last device location, fetches campaigns near a
 * rounded coordinate when a sync is due or forced, then adds campaign geofences and schedules the
 * beacon scan worker. Clicked notification intents come back through handleNotification, which
 * records the click, tidies the notification group and opens any deep link. configure must run
 * before any other method, since the lateinit fields are set only there.
 */
package com.radiusnetworks.flybuy.sdk.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.notify.NotifyConfig
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logv
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconScanner
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsContextHolder
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsDatabaseHolder
import com.radiusnetworks.flybuy.sdk.notify.data.notification.CampaignRepository
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsContextHolder
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsDataCallback
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsRequest
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsResponseHandler
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsResponseIdentity
import com.radiusnetworks.flybuy.sdk.notify.geofence.ClearGeofencesForRegion
import com.radiusnetworks.flybuy.sdk.notify.geofence.ClearGeofencesStep
import com.radiusnetworks.flybuy.sdk.notify.geofence.RemoveGeofencesFunction
import com.radiusnetworks.flybuy.sdk.notify.geofence.addCampaignGeofences
import com.radiusnetworks.flybuy.sdk.notify.geofence.removeGeofences
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyUntriggeredNotificationData
import com.radiusnetworks.flybuy.sdk.notify.operation.CampaignSelector
import com.radiusnetworks.flybuy.sdk.notify.operation.EventOperations
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.util.NotificationPoster
import com.radiusnetworks.flybuy.sdk.notify.util.isNotifySyncDue
import com.radiusnetworks.flybuy.sdk.notify.util.setLastNotifySyncTime
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import com.radiusnetworks.flybuy.sdk.util.hasFineAndBackgroundLocationPermissions
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasPostNotificationsPermissions
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Instances come only from the companion SingletonHolder, which passes Unit to the private
 * constructor. Any method that reads a lateinit field before configure has run throws
 * UninitializedPropertyAccessException.
 */
@Keep
class NotifyManager private constructor(unit: Unit) {

    /**
     * Read and written only inside synchronized(this) in configure, so two concurrent first calls
     * cannot both get past the check.
     */
    private var initialized = false
    internal lateinit var applicationContext: Context

    internal lateinit var notifyOperation: CampaignSelector

    internal lateinit var notifyEventOperation: EventOperations

    /**
     * Stays null until a config change carries a notifyConfig; until then sync skips all work and
     * hands null to its callback.
     */
    internal var config: NotifyConfig? = null

    /**
     * Default limit, replaced only by a non-negative value from the config observer. For example,
     * with the limit at 5, createForSites accepts 5 sites and rejects 6.
     */
    internal var maxSites = 5
        private set

    /**
     * Runs on every config change. A missing notifyMaxSites or notifyConfig keeps the previous
     * value, and a negative notifyMaxSites is ignored: -1 leaves the limit at 5. A sync is then
     * started every time.
     */
    @SuppressLint("MissingPermission")
    private val configObserver =
        Observer { (sdkConfig, pushData): Pair<SdkConfig, FlybuyPushData?> ->
                sdkConfig.notifyMaxSites?.toInt()?.let { newMaxSites ->
                    if(newMaxSites >= 0) {
                        maxSites = newMaxSites
                    }
                }

                sdkConfig.notifyConfig?.let { newConfig ->
                    config = newConfig
                }

                // False when pushData is null or has any other message type, so such changes sync
                // only when a sync is due.
                val forceFlybuySync =
                    pushData?.messageType == "background_sync" &&
                            pushData?.forceSyncNotifyCampaigns == true

                sync(force = forceFlybuySync)


        }

    /**
     * An empty list does nothing, so campaigns stay as they are while no order is open.
     */
    private val openOrdersObserver = Observer<List<Any>> { openOrders ->
        if(openOrders.isNotEmpty()) {
            // Any open order defers the stored deferOnPickup campaigns, blocking the observer's thread until
            // done.
            runBlocking {
                notifyOperation.deferCampaigns()
            }
        }
    }

    /**
     * Null until configure runs; while null, getLocationAndSync skips the location lookup and uses
     * whatever location is already stored.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Set only by LastLocationListener on a successful, non-null result and kept across syncs. A
     * failed lookup therefore reuses the previous fix, and with none at all getRemoteData reports
     * LOCATION_UNAVAILABLE.
     */
    internal var lastKnownLocation: Location? = null

    /**
     * @suppress
     */
    fun configure(context: Context) {
        // Every exception, including the one for a repeated call, is reported to the crash manager
        // and then rethrown to the caller.
        try {
            synchronized(this) {
                if (initialized) {
                    throw FlyBuyRuntimeException("NotifyManager.configure called more than once.")
                }

                // Stored instead of the passed context, which may be short-lived, because this
                // singleton outlives it.
                applicationContext = context.applicationContext

                val room = NotifyDatabase.getInstance(applicationContext)

                // Shared through notifyOperation.clock with getLocationAndSync and getRemoteData,
                // which both use it to decide whether a sync is due.
                val clock = Clock.systemDefaultZone()
                val notifyRepository = CampaignRepository(room)
                val contextHolder = NotificationsContextHolder(context)
                notifyOperation = CampaignSelector(clock, notifyRepository, contextHolder)

                val eventQueueDatabaseHolder = NotifyEventsDatabaseHolder(room)
                val eventQueueContextHolder = NotifyEventsContextHolder(applicationContext)
                notifyEventOperation = EventOperations(eventQueueDatabaseHolder, eventQueueContextHolder)

                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Removes the older geofence channel and (re)creates the campaign channel, which
                // is a no-op when a channel with that id already exists. Channels exist from
                // Android 8 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_GEOFENCE)
                    context.getString(R.string.campaign_notification_channel_name)
                        .let { channelName ->
                            NotificationChannel(
                                NOTIFICATION_CHANNEL_NOTIFY,
                                channelName,
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        }.apply {
                            setShowBadge(false)
                        }.also { channel ->
                            notificationManager.createNotificationChannel(channel)
                        }
                }

                // From here on, config changes can call sync, which reads config and the
                // operations set above, so these must already be assigned.
                FlyBuyCore.config.addConfigChangeListener(configObserver)

                FlyBuyCore.orders.addOpenOrdersChangeListener(openOrdersObserver)

                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

                // Scheduled once per successful configure, because a second call throws before
                // reaching this line.
                notifyEventOperation.scheduleAnalyticsSync()

                // Set only after every step has succeeded, so if configure throws part way,
                // initialized stays false.
                initialized = true

                logv(false, "NotifyManager configured")
            }
        } catch (e: Exception) {
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    /**
     * @suppress
     */
    fun onPermissionChanged() {
        // Reschedules the beacon scan worker and starts a sync that is not forced, so new data is
        // fetched only if a sync is due.
        try {
            BeaconScanner.scheduleScanWorker(applicationContext)
                sync()

        } catch (e: Exception) {
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    /**
     * @suppress
     */
    fun clear(callback: (SdkError?) -> Unit) {
            // The permission check does not return early. Its result, either a
            // NO_LOCATION_PERMISSION error or null when both fine and background location are
            // granted, goes into RemoveGeofencesFunction's invoke along with the callback passed
            // to its constructor.
            hasFineAndBackgroundLocationPermissions(applicationContext).let {
                if (!it) {
                    NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
                } else {
                    null
                }
            }.also {
                RemoveGeofencesFunction(this, callback).invoke(it)
            }
    }

    /**
     *
     * Use this method to provide sites to setup notifications for.  The providing of sites to Flybuy to setup notifications triggers displaying notifications to users' surrounding sites.
     *
     *@param sites A list of sites to setup notifications for.
     *
     * @param callback Completion block that gets called at the end of the method call
     */
    @SuppressLint("MissingPermission")
    fun createForSites(
        sites: List<com.radiusnetworks.flybuy.sdk.data.room.domain.Site>,
        notificationInfo: NotificationInfo,
        callback: (SdkError?) -> Unit
    ) {
            // The size limit is checked before permissions. A list of exactly maxSites passes, and
            // with maxSites 0 only an empty list passes.
            if(sites.size > maxSites) {
                callback(NotifyError(NotifyErrorType.REACHED_THE_MAXIMUM_NUMBER_OF_SITES))
                return
            }

            hasFineAndBackgroundLocationPermissions(applicationContext).let {
                if(!it) {
                    NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
                } else {
                    null
                }
            }.also {
                    // Gets the permission result the same way clear does, plus the sites and
                    // notification info it needs.
                    ClearGeofencesStep(notificationInfo, this, sites, callback).invoke(it)
                }
    }

    /**
     *@suppress
     */
    fun createForSitesInRegion(
        region: CircularRegion,
        notificationInfo: NotificationInfo,
        callback: (List<com.radiusnetworks.flybuy.sdk.data.room.domain.Site>?, SdkError?) -> Unit
    ) {
        // Same permission pattern as clear; ClearGeofencesForRegion receives the region and a
        // callback that can return the matched sites.
        hasFineAndBackgroundLocationPermissions(applicationContext).let {
            if(!it) {
                NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
            } else {
                null
            }
        }.also {
                ClearGeofencesForRegion(region, notificationInfo, this, callback).invoke(it)
            }
    }

    @SuppressLint("MissingPermission")
    suspend fun getLocationAndSync(force: Boolean, notifyConfig: NotifyConfig): SdkError? {
        // Waits until the last-location task completes. Without fine location permission or a
        // location client it resumes at once, keeping the stored location.
        suspendCoroutine<Unit> { continuation ->
            val task = if (hasFineLocationPermission(applicationContext)) {
                fusedLocationClient?.lastLocation
            } else {
                null
            }

            if (task != null) {
                task.addOnCompleteListener(LastLocationListener(this, continuation))
            } else {
                continuation.resume(Unit)
            }
        }

        // Computed before syncDatabase, using the same clock and preferences that getRemoteData
        // checks, so it matches whether a fetch was attempted.
        val due = force || isNotifySyncDue(applicationContext, notifyOperation.clock)
        val sdkError = syncDatabase(force, notifyConfig)

        // Only a due sync with a null result records the sync time, so a failed fetch is tried
        // again on the next call, and a sync that was not due leaves the due time where it was.
        if(sdkError == null && due) {
            setLastNotifySyncTime(applicationContext, System.currentTimeMillis())
        }

        return sdkError
    }

    @SuppressLint("MissingPermission")
    suspend fun syncDatabase(force: Boolean, notifyConfig: NotifyConfig): SdkError? {
        // getRemoteData returns null when no sync is due. In that case the steps below still run
        // and rebuild geofences and the beacon worker from stored campaigns.
        val sdkError = getRemoteData(force, notifyConfig.defaultSiteSearchRadiusMeters)

        if(sdkError == null) {
            if (hasFineAndBackgroundLocationPermissions(applicationContext)) {
                // Launched on its own scope and not awaited, so syncDatabase returns before the
                // geofences are added. It needs both fine and background location.
                CoroutineScope(Dispatchers.Default).launch {
                    addCampaignGeofences(manager = this@NotifyManager)
                }
            }

            logv(true, "createNotifications called")

            // Scheduled on every successful or skipped fetch, even without background location
            // permission.
            BeaconScanner.scheduleScanWorker(applicationContext)
        }

        return sdkError
    }

    private suspend fun getRemoteData(force: Boolean, radius: Float): SdkError? {
        // A forced call fetches even when the last sync was recent.
        val performUpdate = if(force) true else isNotifySyncDue(applicationContext, notifyOperation.clock)

        return if(!performUpdate) {
            null
        } else {
            suspendCoroutine { continuation ->
                val locationLatitude = lastKnownLocation?.latitude
                val locationLongitude = lastKnownLocation?.longitude

                // The coroutine is resumed with this error at once, because no request can be
                // built without a location.
                if (locationLatitude == null || locationLongitude == null) {
                    continuation.resume(NotifyError(NotifyErrorType.LOCATION_UNAVAILABLE))
                    return@suspendCoroutine
                }

                // Rounding goes through the decimal string of the double, with scale 3 when config
                // or its precision field is null. For example, 40.712776 becomes 40.713, and under
                // HALF_EVEN 40.7125 becomes 40.712.
                val latitude = BigDecimal(locationLatitude.toString())
                    .setScale(config?.sitesFetchLatitudePrecision ?: 3, RoundingMode.HALF_EVEN)
                val longitude = BigDecimal(locationLongitude.toString())
                    .setScale(config?.sitesFetchLongitudePrecision ?: 3, RoundingMode.HALF_EVEN)

                // The coroutine stays suspended until the continuation, passed into this handler
                // and then into the data callback, is resumed.
                val completionHandler = NotifyCompletionHandler(this, continuation)

                val contextHolder = notifyOperation.notificationsContextHolder
                contextHolder.applicationContext.executeApi(
                    NotificationsRequest(latitude.toDouble(), longitude.toDouble(), radius),
                    NotificationsResponseIdentity.INSTANCE,
                    NotificationsResponseHandler(contextHolder),
                    NotificationsDataCallback(completionHandler)
                )
            }
        }
    }

    /**
     * Returns null for intents not marked as campaign clicks, and otherwise the campaign metadata,
     * or an empty map when there is none or the campaign is missing. A missing campaign id reads
     * as 0. The site and beacon values are null only when their extra is absent.
     */
    fun handleNotification(intent: Intent): Map<String, String>? {
        try {
            val campaignId = intent.getIntExtra(INTENT_EXTRA_CAMPAIGN_ID, 0)

            val siteId: Int? = if(intent.hasExtra(INTENT_EXTRA_SITE_ID)) {
                intent.getIntExtra(INTENT_EXTRA_SITE_ID, -1)
            } else {
                null
            }

            val beaconMajor: Int? = if(intent.hasExtra(INTENT_EXTRA_BEACON_MAJOR)) {
                intent.getIntExtra(INTENT_EXTRA_BEACON_MAJOR, -1)
            } else {
                null
            }

            val beaconMinor: Int? = if(intent.hasExtra(INTENT_EXTRA_BEACON_MINOR)) {
                intent.getIntExtra(INTENT_EXTRA_BEACON_MINOR, -1)
            } else {
                null
            }

            // The extras above are read before this check, but they are used only after it passes.
            if (intent.getStringExtra(INTENT_EXTRA_MESSAGE_SOURCE) != INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN) {
                return null
            }

            // Counts the campaign-group notifications still showing, leaving out the summary. At 0
            // or 1 the summary with the fixed tag and id is cancelled; at 2 or more it stays.
            if (hasPostNotificationsPermissions(applicationContext)) {
                val notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val activeNotifications = notificationManager.activeNotifications
                val currentGroupedNotifications =
                    activeNotifications.filter {
                        it.notification.group == NOTIFY_CAMPAIGN_GROUP_KEY &&
                            (it.notification.flags and Notification.FLAG_GROUP_SUMMARY) == 0
                    }.toList()

                if (currentGroupedNotifications.size <= 1) {
                    notificationManager.cancel(
                        NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG,
                        NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID
                    )
                }
            }

            // Blocks the calling thread until the database lookup finishes.
            val campaignContent = runBlocking { notifyOperation.findCampaignById(campaignId) }

            // The click is recorded even when no campaign with that id is stored.
            notifyEventOperation.recordNotificationClicked(
                campaignId,
                siteId?.toString(),
                beaconMajor,
                beaconMinor
            )

            // A deep link opens only for a stored campaign whose URL is non-null and non-empty.
            campaignContent?.content?.deepLinkUrl?.let { openDeepLink(applicationContext, it) }
            return campaignContent?.content?.metadata ?: mapOf()
        } catch (e: Exception) {
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    /**
     * Failures such as no activity to handle the URL are logged and sent to the crash manager, not
     * thrown, so handleNotification still returns the metadata.
     */
    private fun openDeepLink(context: Context, deepLinkUrl: String) {
        if (deepLinkUrl.isNotEmpty()) {
            try {
                // Started from the application context, so in a new task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                loge(sendToCrashManager = true, e)
            }
        }
    }

    /**
     *@suppress
     */
    fun getUntriggeredGeofenceNotifications(): List<NotifyUntriggeredNotificationData> =
        notifyOperation.getAvailableCampaigns().map { (campaign, site) ->
            NotifyUntriggeredNotificationData(
                site.latitude.toDouble(),
                site.longitude.toDouble(),
                campaign.geofenceRadiusMeters ?: 0
            )
        }

    /**
     *@suppress
     */
    fun isFlybuyNotifyIntent(intent: Intent) : Boolean = intent.getStringExtra(INTENT_EXTRA_MESSAGE_SOURCE) == INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY

    /**
     * Builds one id per campaign and site pair, such as "12:7" for campaign 12 at site 7, and
     * passes them to removeGeofences. It then cancels the beacon scan worker and resumes as soon
     * as these calls return.
     */
    suspend fun clearAllNotifications() {
        suspendCoroutine<Unit> { continuation ->
            notifyOperation.getGeofenceCampaignsWithSites()
                .map { pair -> "${pair.first.campaignId}:${pair.second.siteId}" }
                .also { ids -> removeGeofences(manager = this, ids) }
            BeaconScanner.cancelScanWorker(applicationContext)
            continuation.resume(Unit)
        }
    }

    /**
     * Shows nothing and records nothing when the campaign is missing or deferred. The triggered
     * event is recorded only after the notification is posted.
     */
    internal fun showCampaignNotificationIfNotDeferred(campaignId: Int,
                                                       siteId: Int?,
                                                       beaconMajor: Int? = null,
                                                       beaconMinor: Int? = null) {
        val campaign = runBlocking { notifyOperation.findCampaignById(campaignId) }

        if(campaign != null && !campaign.isDeferred) {
            NotificationPoster.showCampaignNotification(
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
                applicationContext,
                campaign,
                siteId,
                beaconMajor,
                beaconMinor
            )

            notifyEventOperation.recordNotificationTriggered(campaignId, siteId?.toString(), beaconMajor, beaconMinor)
        }
    }

    /**
     * Sync campaign and perform geofencing. This method performs the actual Network operations to retrieve the campaigns.
     * @param force Performs the sync no matter if it's due or not.*/
    @SuppressLint("MissingPermission")
    fun sync(force: Boolean = false, callback: ((SdkError?) -> Unit)? = null) {
            // Each call starts a new coroutine on the Default dispatcher and returns at once. The
            // callback, if given, runs on that background thread, not the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                val sdkError = config?.let { getLocationAndSync(force, it) }
                callback?.invoke(sdkError)
            }
    }



    /**
     * Resumes the waiting coroutine on every completion, including failure or a null result. In
     * those cases lastKnownLocation keeps its older value and the sync still goes ahead.
     */
    private class LastLocationListener(
        private val notifyManager: NotifyManager,
        private val continuation: Continuation<Unit>
    ): OnCompleteListener<Location> {
        override fun onComplete(task: Task<Location>) {
            if (task.isSuccessful) {
                task.result?.let {
                    notifyManager.lastKnownLocation = it
                    logv(true, "NOTIFY Sync location updated via getLastLocation callback.")
                }
            }

            logv(true, "NOTIFY Sync getLastLocation complete listener called")

            continuation.resume(Unit)
        }
    }

    /**
     * The companion itself is the SingletonHolder, built from the private constructor reference
     * with Unit as its argument. Its constants include the intent extra keys and message source
     * values that handleNotification and isFlybuyNotifyIntent compare against.
     */
    @Keep
    public companion object : SingletonHolder<NotifyManager, Unit>(::NotifyManager) {

        /**
         *@suppress
         */
        const val INTENT_EXTRA_NOTIFICATION_INFO = "EXTRA_NOTIFICATION_INFO"

        /**
         *@suppress
         */
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY = "flybuy.notify"

        /**
         *@suppress
         */
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN = "flybuy.notify.campaign"

 /**
         *@suppress
         */
       const val INTENT_EXTRA_MESSAGE_SOURCE = "message_source"

        /**
         *@suppress
         */
       const val INTENT_EXTRA_CAMPAIGN_ID = "extra_notify_campaign_id"

        /**
         *@suppress
         */
        const val INTENT_EXTRA_SITE_ID = "extra_notify_site_id"

        /**
         *@suppress
         */
        const val INTENT_EXTRA_BEACON_MAJOR = "extra_notify_beacon_major"

        /**
         *@suppress
         */
        const val INTENT_EXTRA_BEACON_MINOR = "extra_notify_beacon_minor"

        /**
         * @suppress
         */
        const val NOTIFY_CAMPAIGN_GROUP_KEY = "com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP"

        /**
         * @suppress
         */
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG =
            "flybuy_notify_campaign_group"

        /**
         * @suppress
         */
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID = 0
        /**
         *  @suppress
         */
        const val NOTIFICATION_ID_FLYBUY_NOTIFY = 5141337

        /**
         *@suppress
         */
        const val PENDING_INTENT_CAMPAIGN_GEOFENCE_REQUEST_CODE = 5141338

        /**
         *@suppress
         */
        const val PENDING_INTENT_GEOFENCE_REQUEST_CODE = 0

        /**
         *@suppress
         */
        const val NOTIFICATION_CHANNEL_NOTIFY = "notification_channel_flybuy_notify"

        /**
         *@suppress
         */
        const val ACTION_GEOFENCE_CAMPAIGN_EVENT =
            "com.radiusnetworks.flybuy.sdk.notify.ACTION_CAMPAIGN_EVENT"

        /**
         *@suppress
         */
        const val ACTION_GEOFENCE_V1_EVENT = "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT"

        /**
         * Only configure uses this: it deletes the channel with this id before creating the
         * campaign channel.
         */
        private const val NOTIFICATION_CHANNEL_GEOFENCE = "notification_channel_flybuy_geofence"

    }
}
