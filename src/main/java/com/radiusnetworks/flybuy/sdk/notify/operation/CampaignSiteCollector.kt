/*
 * Pairs each stored notification's campaign with the site it should be monitored at, reading
 * notifications, then campaigns, then sites through Room queries run outside transactions. Every
 * notification costs one campaign lookup by id, and geofence notifications cost one more site
 * lookup. Beacon campaigns pair with a null site, and geofence campaigns pair with the site named
 * by the notification. Any notification that can't be resolved is dropped. The output follows
 * notification order, and one campaign can appear more than once if several notifications point to
 * it.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignDaoImpl
import com.radiusnetworks.flybuy.sdk.notify.room.dao.CampaignOptionalCallable
import com.radiusnetworks.flybuy.sdk.notify.room.dao.FindSiteCallable
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationDaoImpl
import com.radiusnetworks.flybuy.sdk.notify.room.dao.NotificationQueryCallable
import com.radiusnetworks.flybuy.sdk.notify.room.dao.SiteDaoImpl
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site

internal class CampaignSiteCollector(
    private val owner: CampaignSelector
) {
    suspend fun collect(): List<Pair<Campaign, Site?>> {
        val notificationDao =
            owner.localNotifyRepository.database.notificationDao() as NotificationDaoImpl
        // No placeholders, so the argument count is 0 and nothing is bound.
        val notificationsQuery = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0)
        // Runs outside a transaction (false), with a cancellation signal so cancelling the
        // coroutine can stop the query.
        val notifications: List<Notification> = CoroutinesRoom.execute(
            notificationDao.db,
            false,
            createCancellationSignal(),
            NotificationQueryCallable(notificationDao, notificationsQuery)
        ) as List<Notification>

        // A null from the lambda drops the notification: a missing campaign, a beacon campaign
        // without a UUID, or a geofence campaign lacking a radius, a site id or a stored site.
        return notifications.mapNotNull { notification ->
            val campaignDao =
                owner.localNotifyRepository.database.campaignDao() as CampaignDaoImpl
            val campaignQuery =
                RoomSQLiteQuery.acquire("SELECT * FROM campaigns WHERE id = ?", 1)
            // The campaign id fills the single placeholder.
            campaignQuery.bindLong(1, notification.campaignId.toLong())
            val foundCampaign: Campaign? = CoroutinesRoom.execute(
                campaignDao.db,
                false,
                createCancellationSignal(),
                CampaignOptionalCallable(campaignDao, campaignQuery)
            )
            foundCampaign?.let { campaign ->
                when(campaign.regionType) {
                    NotifyCampaignRegionType.beacon -> {
                        // For example, a beacon campaign with beaconUuid null yields null and is
                        // skipped, even though it needs no site.
                        campaign.beaconUuid?.let { campaign to null }
                    }
                    NotifyCampaignRegionType.geofence -> {
                        // A geofence campaign without a radius is skipped before any site query
                        // runs.
                        if (campaign.geofenceRadiusMeters != null) {
                            notification.siteId?.let { siteId ->
                                val siteDao =
                                    owner.localNotifyRepository.database.siteDao() as SiteDaoImpl
                                val siteQuery =
                                    RoomSQLiteQuery.acquire("SELECT * FROM sites WHERE id = ?", 1)
                                siteQuery.bindLong(1, siteId.toLong())
                                val site: Site? = CoroutinesRoom.execute(
                                    siteDao.db,
                                    false,
                                    createCancellationSignal(),
                                    FindSiteCallable(siteDao, siteQuery)
                                ) as Site?
                                site?.let { campaign to it }
                            }
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }
}
