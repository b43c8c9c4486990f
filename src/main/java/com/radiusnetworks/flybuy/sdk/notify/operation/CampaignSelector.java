/*
 * Answers campaign-eligibility questions for blocking callers. Campaign-and-site pairs come from a
 * new CampaignSiteCollector on each query, are filtered by campaign window, region type and site,
 * and then by send history: a daily campaign drops out once wasSentToday is true, a once campaign
 * once getLastShown returns a time. getAvailableCampaigns builds on getGeofenceCampaignsWithSites,
 * while the beacon query does its own filtering. The three constructor fields are public, so the
 * operations handed this selector can read them.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;
import com.radiusnetworks.flybuy.sdk.notify.data.notification.CampaignRepository;
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsContextHolder;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.CampaignWindowChecker;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Each query runs its Kotlin operation in runBlocking and casts the result; the window checks use
 * the injected clock, not system time.
 */
public final class CampaignSelector {
    /**
     * Sole time source for the window checks, so a fixed Clock gives repeatable filter results.
     */
    public final Clock clock;
    public final CampaignRepository localNotifyRepository;
    public final NotificationsContextHolder remoteNotifyRepository;

    /**
     * Helper class used to process eligible campaigns.
     *
     * @param clock System time
     * @param localNotifyRepository Local repository
     * @param remoteNotifyRepository Remote repository
     */
    public CampaignSelector(Clock clock, CampaignRepository localNotifyRepository, NotificationsContextHolder remoteNotifyRepository) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(localNotifyRepository, "localNotifyRepository");
        Intrinsics.checkNotNullParameter(remoteNotifyRepository, "remoteNotifyRepository");
        this.clock = clock;
        this.localNotifyRepository = localNotifyRepository;
        this.remoteNotifyRepository = remoteNotifyRepository;
    }

    /**
     * Returns the date a notification for this campaign was last sent.
     *
     * @param campaignId Campaign ID
     * @return Last sent UTC time for the campaign, or null if the campaign has never been sent.
     */
    public final Instant getLastShown(int campaignId) throws InterruptedException {
        // runBlocking holds the calling thread until loadLastSent completes; interrupting that
        // thread ends the wait with InterruptedException. A null result is what keeps a once
        // campaign available in the filters below.
        return (Instant) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> LoadLastSentContinuationKt.loadLastSent(this, campaignId, continuation));
    }

    /**
     * Returns the geofence campaigns that are within their campaign window, paired with their site.
     * Campaigns without a site are skipped.
     *
     * @return List of `campaign,site pairs`.
     */
    public final ArrayList<Pair<Campaign, Site>> getGeofenceCampaignsWithSites() throws InterruptedException {
        // Fetches every campaign-site pair, then filters in two passes; both passes keep the
        // collector's order.
        List<Pair<Campaign, Site>> campaignSites = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CampaignSiteCollector(this).collect(continuation));
        ArrayList<Pair<Campaign, Site>> geofenceCampaignSites = new ArrayList<>();
        for (Pair<Campaign, Site> pair : campaignSites) {
            // Window is tested first, at the injected clock's current time; only the geofence
            // region type passes, so beacon campaigns never reach this result.
            if (CampaignWindowChecker.isWithinCampaignWindow(pair.getFirst(), clock) && pair.getFirst().regionType == NotifyCampaignRegionType.geofence) {
                geofenceCampaignSites.add(pair);
            }
        }
        ArrayList<Pair<Campaign, Site>> result = new ArrayList<>();
        // Drops pairs with a null site and repacks each survivor as a new Pair; e.g. three
        // in-window geofence pairs, one without a site, yield two.
        for (Pair<Campaign, Site> pair : geofenceCampaignSites) {
            Site site = pair.getSecond();
            if (site != null) {
                result.add(new Pair<>(pair.getFirst(), site));
            }
        }
        return result;
    }

    /**
     * Returns all eligible Beacon campaigns
     *
     * @return all eligible beacon campaigns
     */
    public final ArrayList<Campaign> getEligibleBeaconCampaigns() throws InterruptedException {
        // Same source as above, but here each pair's send history is looked up before the window
        // and type tests, so history operations run even for geofence or out-of-window campaigns.
        List<Pair<Campaign, Site>> campaignSites = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CampaignSiteCollector(this).collect(continuation));
        ArrayList<Pair<Campaign, Site>> eligibleCampaignSites = new ArrayList<>();
        for (Pair<Campaign, Site> pair : campaignSites) {
            Campaign campaign = pair.getFirst();
            boolean inWindow = CampaignWindowChecker.isWithinCampaignWindow(campaign, clock);
            boolean wasSent = false;
            boolean isBeacon = campaign.regionType == NotifyCampaignRegionType.beacon;
            NotifyRepeatability repeatability = campaign.repeatability;
            // daily counts as sent when wasSentToday reports true; once counts as sent when any
            // last-shown time exists; any other repeatability throws NoWhenBranchMatchedException.
            switch (repeatability) {
                case daily:
                    int campaignId = campaign.campaignId;
                    wasSent = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WasSentTodayContinuationKt.wasSentToday(this, campaignId, continuation));
                    break;
                case once:
                    if (getLastShown(campaign.campaignId) != null) {
                        wasSent = true;
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // All three must hold; e.g. an in-window daily beacon campaign is kept while
            // wasSentToday reports false and dropped once it reports true.
            if (inWindow && isBeacon && !wasSent) {
                eligibleCampaignSites.add(pair);
            }
        }
        // collectionSizeOrDefault returns the list's size here, so the result is sized to the
        // eligible count; sites are discarded and only campaigns returned, in collector order.
        ArrayList<Campaign> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eligibleCampaignSites, 10));
        for (Pair<Campaign, Site> pair : eligibleCampaignSites) {
            result.add(pair.getFirst());
        }
        return result;
    }

    /**
     * Returns the geofence campaigns with sites that have not been sent yet within their repeatability.
     * @return All eligible geofence campaigns.
     */
    public final ArrayList<Pair<Campaign, Site>> getAvailableCampaigns() throws InterruptedException {
        // Starts from the in-window geofence pairs that have a site and removes those already sent
        // under their repeatability rule.
        ArrayList<Pair<Campaign, Site>> geofenceCampaignSites = getGeofenceCampaignsWithSites();
        ArrayList<Pair<Campaign, Site>> result = new ArrayList<>();
        for (Pair<Campaign, Site> pair : geofenceCampaignSites) {
            Campaign campaign = pair.getFirst();
            NotifyRepeatability repeatability = campaign.repeatability;
            switch (repeatability) {
                case daily:
                    int campaignId = campaign.campaignId;
                    // A daily pair survives only while wasSentToday is false; break keeps it,
                    // otherwise it is nulled.
                    if (!(Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WasSentTodayContinuationKt.wasSentToday(this, campaignId, continuation))) break;
                    pair = null;
                    break;
                case once:
                    // A once pair survives only if getLastShown has no time on record.
                    if (getLastShown(campaign.campaignId) == null) break;
                    pair = null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Null marks an excluded pair, so only survivors are added, in original order.
            if (pair != null) {
                result.add(pair);
            }
        }
        return result;
    }

    public final NotificationsContextHolder getNotificationsContextHolder() {
        return remoteNotifyRepository;
    }

    public final Campaign findCampaignById(int campaignId) throws InterruptedException {
        // Blocks until getCampaignById finishes and casts its result; the cast lets a null through
        // unchanged.
        return (Campaign) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CampaignByIdContinuationKt.getCampaignById(this, campaignId, continuation));
    }

    public final Site getSiteByBeaconMinor(int beaconMinor) throws InterruptedException {
        // Same blocking pattern, keyed by the beacon minor that site rows store next to their
        // coordinates.
        return (Site) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> SiteByBeaconMinorContinuationKt.getSiteByBeaconMinor(this, beaconMinor, continuation));
    }

    public final boolean wasSentToday(int campaignId) throws InterruptedException {
        // The same check the daily filters use, for a single campaign; the operation, not this
        // class, decides what counts as today.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WasSentTodayContinuationKt.wasSentToday(this, campaignId, continuation));
    }

    public final void recordTriggerEvent(int campaignId) throws InterruptedException {
        // Blocks until the trigger-event operation, built with this selector and the id, finishes;
        // its result is discarded.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new TriggerEventRecordOperation(this, campaignId).invoke(continuation));
    }

    public final void deferCampaigns() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CampaignDeferOperation(this).invoke(continuation));
    }

    /**
     * Campaigns paired with their site; beacon campaigns have no site and are kept only when
     * includeNullSites is true.
     */
    public final List<Pair<Campaign, Site>> getCampaignSites(boolean includeNullSites) throws InterruptedException {
        List<Pair<Campaign, Site>> campaignSites = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CampaignSiteCollector(this).collect(continuation));
        // true returns the collector's list itself; false returns a new list holding only pairs
        // with a non-null site, in the same order.
        if (includeNullSites) {
            return campaignSites;
        }
        ArrayList<Pair<Campaign, Site>> result = new ArrayList<>();
        for (Pair<Campaign, Site> pair : campaignSites) {
            if (pair.getSecond() != null) {
                result.add(pair);
            }
        }
        return result;
    }
}
