package com.radiusnetworks.flybuy.sdk.notify.operation

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.analytics.AnalyticsSyncWorker
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsContextHolder
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsContextSource
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsDatabaseHolder
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventsRepositoryImpl
import com.radiusnetworks.flybuy.sdk.notify.model.EventName
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Records user interactions with notifications, such as clicks and triggers.
 *
 * Each event is stored in the local events database, after which an analytics sync work
 * request is scheduled to upload the stored events.
 *
 * @param localEventsRepository The holder for the local database, providing access to the Data Access Object (DAO) for events.
 * @param remoteEventsRepository The remote events repository.
 */
internal class EventOperations(
    private val localEventsRepository: NotifyEventsDatabaseHolder,
    private val remoteEventsRepository: NotifyEventsContextSource,
) {

    /** Sends the stored events to the backend; AnalyticsSyncWorker runs it. */
    val eventsRepository = NotifyEventsRepositoryImpl(remoteEventsRepository as NotifyEventsContextHolder)

    /**
     * Schedules a unique analytics sync work request that runs once a network connection is available,
     * replacing any pending one.
     */
    fun scheduleAnalyticsSync() {
        // The sync waits until the device has a connected network; WorkManager holds it until
        // then.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Because REPLACE swaps in this request, each new event restarts the 10 s delay, so a
        // burst of events leads to one upload. A retried sync backs off exponentially from 30 s:
        // about 30, 60, then 120 s.
        val request = OneTimeWorkRequest.Builder(AnalyticsSyncWorker::class.java)
            .setInitialDelay(10L, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .addTag("FLYBUY_NOTIFY_ANALYTICS_SYNC_WORK")
            .build()
        // The unique name matches the tag. REPLACE cancels any pending or running sync with that
        // name before this request is enqueued.
        WorkManager.getInstance(NotifyManager.getInstance().applicationContext)
            .enqueueUniqueWork("FLYBUY_NOTIFY_ANALYTICS_SYNC_WORK", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Records a notification click event in the local database and schedules an analytics sync.
     */
    fun recordNotificationClicked(campaignId: Int, siteId: String?, beaconMajor: Int?, beaconMinor: Int?) {
        // Only non-null values are stored, as strings. The map is empty when siteId and both
        // beacon values are null.
        val metadata = mutableMapOf<String, String>()
        siteId?.let { metadata["site_id"] = it }
        beaconMajor?.let { metadata["beacon_major"] = "$it" }
        beaconMinor?.let { metadata["beacon_minor"] = "$it" }
        // This runs in a new coroutine, so the call returns before the insert finishes. The caller
        // never sees insert failures.
        CoroutineScope(Dispatchers.IO).launch {
            localEventsRepository.database.eventDao().insert(
                Event(
                    UUID.randomUUID().toString(),
                    EventName.notification_clicked,
                    OffsetDateTime.now(),
                    campaignId,
                    metadata
                )
            )
            // The sync is scheduled after the insert so the worker can find this event. If the
            // insert throws, no sync is scheduled.
            scheduleAnalyticsSync()
        }
    }

    /**
     * Records a notification triggered event in the local database and schedules an analytics sync.
     */
    fun recordNotificationTriggered(campaignId: Int, siteId: String?, beaconMajor: Int?, beaconMinor: Int?) {
        // Builds the same metadata as a click; only the event name differs.
        val metadata = mutableMapOf<String, String>()
        siteId?.let { metadata["site_id"] = it }
        beaconMajor?.let { metadata["beacon_major"] = "$it" }
        beaconMinor?.let { metadata["beacon_minor"] = "$it" }
        CoroutineScope(Dispatchers.IO).launch {
            localEventsRepository.database.eventDao().insert(
                Event(
                    UUID.randomUUID().toString(),
                    EventName.notification_triggered,
                    OffsetDateTime.now(),
                    campaignId,
                    metadata
                )
            )
            scheduleAnalyticsSync()
        }
    }
}
