/*
 * Persists a successful notify response and discards every other kind of response. It first stores
 * the response's minimum sync interval in private shared preferences. It then empties the
 * notification, campaign and site tables and refills them from the body. Each notification row
 * takes its position in the list as its first value. Sites get their radius by parsing a string; a
 * missing or unparsable value becomes Float.MAX_VALUE.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.notification

import android.content.Context
import com.google.gson.Gson
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import com.radiusnetworks.flybuy.sdk.notify.model.ContentNotification
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site
import java.util.UUID

/** Stores the data of a successful notify notifications response. */
internal object NotifyResponseSaver {

    suspend fun save(response: ApiResponse<GetNotifyNotificationsResponse>, contextHolder: NotificationsContextHolder) {
        // Only an ApiSuccessResponse carries a body. Any other response returns here, before the
        // preferences or the database are touched, so the data already stored stays as it was.
        val body = when (response) {
            is ApiSuccessResponse -> response.body
            else -> return
        }

        // The interval is written before the database work starts, and apply() commits it without
        // waiting for the write to finish.
        contextHolder.applicationContext
            .getSharedPreferences("FLYBUY_NOTIFY_PREFS", Context.MODE_PRIVATE)
            .edit()
            .putLong("FLYBUY_NOTIFY_MIN_REQUEST_INTERVAL_SECONDS", body.minSyncIntervalSeconds)
            .apply()

        val database = NotifyDatabase.getInstance(contextHolder.applicationContext)
        // All three tables are cleared before anything is inserted, so the stored data is replaced
        // rather than merged. If body.data or body.included is null, the matching tables are
        // simply left empty.
        database.notificationDao().deleteAll()
        database.campaignDao().deleteAll()
        database.siteDao().deleteAll()

        //
        // insert campaign notifications
        //
        body.data?.mapIndexed { index, notification ->
            Notification(index, notification.campaignId, notification.siteId)
        }?.toTypedArray()
            ?.let { database.notificationDao().insertNotifications(*it) }

        //
        // insert campaigns
        //
        body.included?.campaigns?.map { campaign ->
            Campaign(
                campaignId = campaign.id,
                startDay = campaign.startDay,
                endDay = campaign.endDay,
                repeatability = campaign.repeatability,
                geofenceRadiusMeters = campaign.geofenceRadiusMeters,
                content = campaign.content.run {
                    // The metadata arrives as a JSON string. A null string gives null metadata
                    // without any parsing.
                    val metadataMap = metadata?.let {
                        try {
                            // Malformed JSON makes fromJson throw, which is caught below. A result
                            // that does not come back as a Map becomes null through the as? cast.
                            Gson().fromJson(it, Map::class.java) as? Map<String, Any>
                        } catch (error: Exception) {
                            // A bad metadata value is logged and dropped, and the campaign is
                            // still saved with null metadata instead of failing the whole save.
                            CampaignContent.Companion.loge(true, "Invalid metadata! Expected map, received $it")
                            null
                        }
                    }
                    // A missing title or body falls back to the literal text "Title" or "Body", so
                    // the stored content never holds null text.
                    CampaignContent(
                        ContentNotification(
                            notification.title ?: "Title",
                            notification.body ?: "Body",
                        ),
                        deepLinkUrl,
                        metadataMap,
                    )
                },
                deferOnPickup = campaign.deferOnPickup,
                isDeferred = false,
                regionType = campaign.regionType,
                beaconUuid = campaign.beaconUUID?.let(UUID::fromString),
                beaconMajor = campaign.beaconMajor,
            )
        }?.toTypedArray()
            ?.let { database.campaignDao().insertCampaigns(*it) }

        //
        // insert sites
        //
        body.included?.sites?.map { site ->
            Site(
                siteId = site.id,
                radius = site.distanceMeters?.toFloatOrNull() ?: Float.MAX_VALUE,
                latitude = site.latitude,
                longitude = site.longitude,
                beaconMinor = site.beaconMinor,
            )
        }?.toTypedArray()
            ?.let { database.siteDao().upsertSites(*it) }
    }

}
