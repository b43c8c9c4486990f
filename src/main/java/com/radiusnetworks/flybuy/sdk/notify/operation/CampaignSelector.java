package com.radiusnetworks.flybuy.sdk.notify.operation;

import Ga.m_2;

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

import kotlin.Pair;

/**
 * Each query passes a continuation object to cc.g_2.f and casts the result; the window checks use
 * the injected clock, not system time.
 */
public final class CampaignSelector {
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
        m_2.g(clock, "clock");
        m_2.g(localNotifyRepository, "localNotifyRepository");
        m_2.g(remoteNotifyRepository, "remoteNotifyRepository");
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
    public final Instant getLastShown(int campaignId) {
        // A null result means never sent; for once-only campaigns the other methods treat any
        // non-null time as already sent.
        return (Instant) cc.g_2.f(null, new LoadLastSentContinuation(this, campaignId, null), 1, null);
    }

    /**
     * Returns the geofence campaigns that are within their campaign window, paired with their site.
     * Campaigns without a site are skipped.
     *
     * @return List of `campaign,site pairs`.
     */
    public final ArrayList getGeofenceCampaignsWithSites() {
        Iterable iterable = (List) cc.g_2.f(null, new CampaignSiteCollector(this, null), 1, null);
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            Object item;
            Object entry = item = element;
            Pair pair = (Pair) item;
            // Both must hold: inside the campaign window at the clock's current time, and region
            // type geofence.
            if (CampaignWindowChecker.isWithinCampaignWindow((Campaign) pair.c(), clock) && ((Campaign) pair.c()).regionType == NotifyCampaignRegionType.geofence) {
                list.add(entry);
            }
        }
        ArrayList result = new ArrayList<>();
        for (Pair pair : (ArrayList<Pair>) list) {
            Site site = (Site) pair.d();
            Pair pair1;
            // A campaign without a site is dropped rather than returned with a null site, so every
            // Site in the result is present.
            if (site == null) {
                pair1 = null;
            } else {
                pair1 = new Pair<>(pair.c(), site);
            }
            if (pair1 != null) {
                result.add(pair1);
            }
        }
        return result;
    }

    /**
     * Returns all eligible Beacon campaigns
     *
     * @return all eligible beacon campaigns
     */
    public final ArrayList getEligibleBeaconCampaigns() {
        Iterable iterable = (List) cc.g_2.f(null, new CampaignSiteCollector(this, null), 1, null);
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            Object item;
            Object entry = item = element;
            Campaign campaign = (Campaign) ((Pair) item).c();
            boolean inWindow = CampaignWindowChecker.isWithinCampaignWindow(campaign, clock);
            NotifyCampaignRegionType regionType = campaign.regionType;
            NotifyCampaignRegionType beacon = NotifyCampaignRegionType.beacon;
            boolean wasSent = false;
            int isBeacon = regionType == beacon ? 1 : 0;
            NotifyRepeatability repeatability = campaign.repeatability;
            // Repeatability is checked for every campaign, even non-beacon ones, so a value other
            // than daily or once throws here whatever the region type.
            switch (repeatability) {
                case daily:
                    int campaignId = campaign.campaignId;
                    // daily: blocked by the sent-today check; once: blocked by any recorded
                    // last-sent time.
                    wasSent = (Boolean) cc.g_2.f(null, new WasSentTodayContinuation(this, campaignId, null), 1, null);
                    break;
                case once:
                    if (getLastShown(campaign.campaignId) != null) {
                        wasSent = true;
                    }
                    break;
                default:
                    throw new sa.m_2();
            }
            // All three must hold: inside the window, beacon type and not yet sent within its
            // repeatability.
            if (inWindow && isBeacon != 0 && !wasSent) {
                list.add(entry);
            }
        }
        // Sites are discarded here; only the campaigns are returned.
        ArrayList result = new ArrayList<>(ta.o_2.v(list, 10));
        for (Pair pair : (ArrayList<Pair>) list) {
            result.add((Campaign) pair.c());
        }
        return result;
    }

    /**
     * Returns the geofence campaigns with sites that have not been sent yet within their repeatability.
     * @return All eligible geofence campaigns.
     */
    public final ArrayList getAvailableCampaigns() {
        // Starts from in-window geofence campaigns with sites, then drops those already sent
        // within their repeatability.
        ArrayList list = getGeofenceCampaignsWithSites();
        ArrayList result = new ArrayList<>();
        for (Pair pair : (ArrayList<Pair>) list) {
            Campaign campaign = (Campaign) pair.c();
            NotifyRepeatability repeatability = campaign.repeatability;
            // Other repeatability values throw, so a new constant needs a case here and in
            // getEligibleBeaconCampaigns.
            switch (repeatability) {
                case daily:
                    int campaignId = campaign.campaignId;
                    if (!(Boolean) cc.g_2.f(null, new WasSentTodayContinuation(this, campaignId, null), 1, null)) break;
                    // Setting pair to null marks the campaign as already sent; the null check
                    // below then skips it.
                    pair = null;
                    break;
                case once:
                    if (getLastShown(campaign.campaignId) == null) break;
                    pair = null;
                    break;
                default:
                    throw new sa.m_2();
            }
            if (pair != null) {
                result.add(pair);
            }
        }
        return result;
    }
}
