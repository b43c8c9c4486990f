/*
 * Tests CampaignSelector against a real Room NotifyDatabase with a fixed UTC clock. selectorAt
 * builds selectors at other instants over the same database, so trigger events recorded in the
 * past by one selector are seen by the main selector at NOW. store inserts campaigns,
 * notifications and sites through the suspend DAOs. The tests then check which campaigns each
 * query returns, the last shown time and deferral.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;
import com.radiusnetworks.flybuy.sdk.notify.data.notification.CampaignRepository;
import com.radiusnetworks.flybuy.sdk.notify.data.notification.NotificationsContextHolder;
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent;
import com.radiusnetworks.flybuy.sdk.notify.model.ContentNotification;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class CampaignSelectorTest {
    /**
     * With a fixed clock in UTC, "today" for the selector is 2024-06-15 UTC. NOW minus 86400 s is
     * noon on 2024-06-14, a different day.
     */
    private static final Instant NOW = Instant.parse("2024-06-15T12:00:00Z");
    private static final UUID BEACON_UUID = UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6");

    private Context context;
    private NotifyDatabase database;
    private CampaignSelector selector;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the cached instance makes getInstance open a database for this test. tearDown
        // closes it and clears the field again so the next test does not reuse a closed database.
        NotifyDatabase.instance = null;
        database = NotifyDatabase.Companion.getInstance(context);
        selector = selectorAt(NOW);
    }

    @After
    public void tearDown() {
        database.close();
        NotifyDatabase.instance = null;
    }

    private CampaignSelector selectorAt(Instant now) {
        return new CampaignSelector(Clock.fixed(now, ZoneOffset.UTC), new CampaignRepository(database), new NotificationsContextHolder(context));
    }

    /**
     * Every campaign ends on 2024-06-30. Geofence campaigns get radius 100 and null beacon fields.
     * Beacon campaigns get a null radius, BEACON_UUID and 7 in the last argument.
     */
    private static Campaign campaign(int id, String startDay, NotifyRepeatability repeatability, NotifyCampaignRegionType regionType, boolean deferOnPickup) {
        CampaignContent content = new CampaignContent(new ContentNotification("Title " + id, "Body " + id), null, null);
        boolean beacon = regionType == NotifyCampaignRegionType.beacon;
        return new Campaign(id, startDay, "2024-06-30", repeatability, beacon ? null : 100, content, deferOnPickup, false,
                regionType, beacon ? BEACON_UUID : null, beacon ? 7 : null);
    }

    private void store(Campaign[] campaigns, Notification[] notifications, Site[] sites) throws InterruptedException {
        // runBlocking calls each suspend DAO method from Java and waits for it. Campaigns,
        // notifications and sites are inserted in that order.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> database.campaignDao().insertCampaigns(campaigns, continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> database.notificationDao().insertNotifications(notifications, continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> database.siteDao().upsertSites(sites, continuation));
    }

    /**
     * Selector queries return either plain Campaigns or Pairs whose first element is a Campaign.
     * This reduces either shape to campaign ids in the order returned.
     */
    private static List<Integer> ids(List<?> items) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            Campaign campaign = (Campaign) (item instanceof Pair ? ((Pair<?, ?>) item).getFirst() : item);
            ids.add(campaign.campaignId);
        }
        return ids;
    }

    /** Job 6: campaigns, sites and notifications stored through the DAOs come back as available geofence campaigns. */
    @Test
    public void storedGeofenceCampaignIsAvailableWithItsSite() throws InterruptedException {
        // Notification(0, 1, 10) links campaign 1 to site 10, which is what pairs the campaign
        // with its site in the result.
        store(new Campaign[] {campaign(1, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false)},
                new Notification[] {new Notification(0, 1, 10)},
                new Site[] {new Site(10, 250f, "44.97", "-93.26", null)});

        ArrayList<Pair<Campaign, Site>> available = selector.getAvailableCampaigns();

        assertEquals(1, available.size());
        assertEquals(1, available.get(0).getFirst().campaignId);
        assertEquals(10, available.get(0).getSecond().siteId);
        assertEquals("44.97", available.get(0).getSecond().latitude);
    }

    @Test
    public void selectionKeepsInWindowCampaignsNotYetSentWithinTheirRepeatability() throws InterruptedException {
        // Trace at NOW (June 15): 4 starts June 20 and is left out; 5 has a null site and is not a
        // geofence campaign with a site. That leaves 1, 2 and 3. For availability, 2 was sent
        // today (daily) and 3 was already sent (once), leaving 1. Among beacon campaigns, 7 was
        // sent (once) and 8 today, leaving 6.
        store(new Campaign[] {
                        campaign(1, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false),
                        campaign(2, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false),
                        campaign(3, "2024-06-01", NotifyRepeatability.once, NotifyCampaignRegionType.geofence, false),
                        campaign(4, "2024-06-20", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false),
                        campaign(5, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false),
                        campaign(6, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.beacon, false),
                        campaign(7, "2024-06-01", NotifyRepeatability.once, NotifyCampaignRegionType.beacon, false),
                        campaign(8, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.beacon, false)},
                new Notification[] {new Notification(0, 1, 10), new Notification(1, 2, 10), new Notification(2, 3, 11),
                        new Notification(3, 4, 10), new Notification(4, 5, null), new Notification(5, 6, null),
                        new Notification(6, 7, null), new Notification(7, 8, null)},
                new Site[] {new Site(10, 250f, "44.97", "-93.26", null), new Site(11, 80f, "44.98", "-93.27", 3)});
        // 1 was sent yesterday, 2 and 8 today, 3 and 7 (once) last month.
        selectorAt(NOW.minusSeconds(86400)).recordTriggerEvent(1);
        selector.recordTriggerEvent(2);
        selector.recordTriggerEvent(8);
        selectorAt(Instant.parse("2024-05-20T09:00:00Z")).recordTriggerEvent(3);
        selectorAt(Instant.parse("2024-05-20T09:00:00Z")).recordTriggerEvent(7);

        assertEquals(List.of(1, 2, 3), ids(selector.getGeofenceCampaignsWithSites()));
        assertEquals(List.of(1), ids(selector.getAvailableCampaigns()));
        assertEquals(List.of(6), ids(selector.getEligibleBeaconCampaigns()));
        assertEquals(Instant.parse("2024-05-20T09:00:00Z"), selector.getLastShown(3));
        assertNull(selector.getLastShown(6));
    }

    @Test
    public void recordTriggerEventMarksTheCampaignSentToday() throws InterruptedException {
        // A campaign with no recorded trigger event counts as not sent today.
        assertFalse(selector.wasSentToday(1));

        // An event recorded at noon the previous day falls on another UTC day, so it does not
        // count as sent today.
        selectorAt(NOW.minusSeconds(86400)).recordTriggerEvent(1);
        assertFalse(selector.wasSentToday(1));

        selector.recordTriggerEvent(1);
        assertTrue(selector.wasSentToday(1));
        assertEquals(NOW, selector.getLastShown(1));
    }

    @Test
    public void deferCampaignsDefersOnlyDeferOnPickupCampaigns() throws InterruptedException {
        store(new Campaign[] {
                        campaign(1, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, true),
                        campaign(2, "2024-06-01", NotifyRepeatability.daily, NotifyCampaignRegionType.geofence, false)},
                new Notification[0], new Site[0]);

        // No notifications or sites are stored, because deferral is checked only through
        // findCampaignById.
        selector.deferCampaigns();

        assertTrue(selector.findCampaignById(1).isDeferred);
        assertFalse(selector.findCampaignById(2).isDeferred);
    }
}
