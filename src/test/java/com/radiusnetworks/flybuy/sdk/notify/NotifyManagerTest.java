/*
 * Robolectric tests that drive NotifyManager end to end against a local BackendStub. Each test
 * first resets the manager singleton, the core's config LiveData, the database and the fake
 * location provider by reflection or static fields, then configures the core against the stub and
 * waits for the SDK config. A test places the device with locate(), runs sync() and checks the
 * results: geofences registered with PlayServicesLocation, beacon scan work in WorkManager, shown
 * notifications, stored Room events and counts of requests the stub received. locate() must come
 * before a sync that should fetch, because a sync without a location fails with
 * LOCATION_UNAVAILABLE and sends no request.
 */
package com.radiusnetworks.flybuy.sdk.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.location.Geofence;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.notify.NotifyConfig;
import com.radiusnetworks.flybuy.sdk.manager.ConfigManager;
import com.radiusnetworks.flybuy.sdk.notify.analytics.AnalyticsSyncWorker;
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconScanWorker;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType;
import com.radiusnetworks.flybuy.sdk.notify.model.EventName;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import kotlin.Unit;
import location.PlayServicesLocation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyManagerTest {
    /**
     * The same token is given to BackendStub.start and to FlyBuyCore.configure in setUp.
     */
    private static final String TOKEN = "notify-test-token";
    /**
     * FETCH and EVENTS are compared for exact equality with entries of backend.requests, so they
     * must match the stub's recorded request lines character for character.
     */
    private static final String FETCH = "GET /api/v1/notify/notifications";
    private static final String EVENTS = "POST /api/v1/notify/events";

    private Application app;
    private BackendStub backend;
    private NotifyManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the private instance field of the companion's SingletonHolder makes getInstance
        // below build a new NotifyManager rather than return the one configured in the previous
        // test.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(NotifyManager.Companion, null);
        // Managers of earlier tests still listen to the core's config: a fresh config LiveData drops them.
        Field changes = ConfigManager.class.getDeclaredField("changes");
        changes.setAccessible(true);
        changes.set(FlyBuyCore.INSTANCE.getConfig(), new MutableLiveData<>());
        // Dropping the cached database makes the next getInstance open one for this test's
        // application.
        NotifyDatabase.instance = null;
        PlayServicesLocation.reset();
        // Real executors: the beacon scan worker, run at once, waits on WorkManager itself.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().build());
        // Grants location, background location, notification and Bluetooth scan permissions up
        // front so permission checks inside the SDK pass under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN);
        // Registers an activity with a MAIN/LAUNCHER intent filter, so a package manager query for
        // the app's launcher activity resolves in the test.
        ComponentName launcher = new ComponentName(app, "app.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // The stub starts first so that its base URL exists when the core is configured to send
        // its requests there.
        backend = BackendStub.start(TOKEN);
        FlyBuyCore.configure(app, TOKEN, backend.baseUrl());
        manager = NotifyManager.Companion.getInstance();
        manager.configure(app);
        // The SDK config arrives and starts a sync of its own; there is no location yet, so it fetches nothing.
        waitFor(() -> manager.getConfig$sdk() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms each round (about 5 s
     * plus idle time). Callbacks posted to the main thread run only when the looper is idled. The
     * final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Turns the callback-based sync into a blocking call. A null error is stored as "none" because
     * null in the AtomicReference means the callback has not run yet. The method returns the
     * SdkError, or null on success, so assertNull(sync(...)) asserts a successful sync.
     */
    private SdkError sync(boolean force) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        manager.sync(force, error -> {
            result.set(error == null ? "none" : error);
            return Unit.INSTANCE;
        });
        waitFor(() -> result.get() != null);
        return result.get() instanceof SdkError ? (SdkError) result.get() : null;
    }

    /**
     * Casts to NotifyError, so it throws ClassCastException for any other SdkError and
     * NullPointerException for null; pass only errors expected from the notify module.
     */
    private static NotifyErrorType type(SdkError error) {
        return ((NotifyError) error).getErrorType();
    }

    private long requests(String request) {
        // Counts exact matches on a copy of the request list, so the stream works on a snapshot
        // while the stub may still be recording requests.
        return new ArrayList<>(backend.requests).stream().filter(request::equals).count();
    }

    /**
     * Sets the static location the fake provider reports; later syncs read it until another
     * locate() call or a reset.
     */
    private static void locate(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        PlayServicesLocation.location = location;
    }

    /** The stored events, read off the main thread as Room requires. */
    private List<Event> events() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> NotifyDatabase.Companion.getInstance(app).eventDao().getAll()).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private List<WorkInfo> beaconScanWork() {
        try {
            // The unique work name must equal the one the SDK enqueues beacon scanning under, or
            // this returns an empty list.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("FLYBUY_NOTIFY_BEACON_SCAN_WORK").get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private void enter(String requestId) throws Exception {
        // Request ids have the form campaignId:siteId. The looper is idled after the transition so
        // main-thread handling, and the notification it may show, is done before the caller
        // asserts.
        PlayServicesLocation.trigger(app, requestId, Geofence.GEOFENCE_TRANSITION_ENTER);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListenableWorker.Result runAnalyticsSync() throws Exception {
        // Builds and runs the worker directly rather than through WorkManager scheduling, and
        // blocks for its Result.
        return TestListenableWorkerBuilder.from(app, AnalyticsSyncWorker.class).build().startWork().get();
    }

    /** Job 7: a sync near the backend's sites stores them, registers the campaign geofences and schedules the beacon worker. */
    @Test
    public void syncRegistersCampaignGeofencesAndSchedulesBeaconScan() throws Exception {
        locate(40.0, -75.0);
        assertNull(sync(false));
        // Open sites within 5 km: 1, 2, 3 and 5 (4 is closed); campaign 7 is a geofence campaign, 8 a beacon one at site 3.
        waitFor(() -> PlayServicesLocation.geofences.size() == 4);
        // Only campaign 7 is a geofence campaign, so the four registered ids are "7:" plus each
        // open nearby site.
        assertEquals(Set.of("7:1", "7:2", "7:3", "7:5"), PlayServicesLocation.geofences.keySet());
        assertEquals(200f, PlayServicesLocation.geofences.get("7:1").getRadius(), 0f);
        // WorkManager enqueues on its own executor, so the work may show after the sync returns.
        waitFor(() -> !beaconScanWork().isEmpty());
        assertTrue(beaconScanWork().get(0).getTags().contains(BeaconScanWorker.class.getName()));

        // A second non-forced sync right after a successful one is not due and leaves the fetch
        // count as it was. A forced one adds exactly one fetch.
        long fetched = requests(FETCH);
        assertNull(sync(false));
        assertEquals(fetched, requests(FETCH));
        assertNull(sync(true));
        assertEquals(fetched + 1, requests(FETCH));
    }

    /** Job 7: a sync that is not due leaves the last sync time, so one after the server's interval fetches again. */
    @Test
    public void syncThatIsNotDueKeepsTheLastSyncTime() throws Exception {
        // Interval of 2 s: after 1.2 s the sync is not due and does not fetch. After a further 1.2
        // s (2.4 s since the forced sync) it is due and fetches once. If the not-due sync had
        // reset the sync time, only 1.2 s would have passed at the last call and no fetch would
        // happen.
        backend.notifySyncIntervalSeconds = 2;
        locate(40.0, -75.0);
        assertNull(sync(true));
        long fetched = requests(FETCH);
        Thread.sleep(1200);
        assertNull(sync(false));
        assertEquals(fetched, requests(FETCH));
        Thread.sleep(1200);
        assertNull(sync(false));
        assertEquals(fetched + 1, requests(FETCH));
    }

    /** Job 7: a push handed to the core forces a sync that is not due only as a background_sync push with its force flag. */
    @Test
    public void backgroundSyncPushForcesSync() throws Exception {
        locate(40.0, -75.0);
        assertNull(sync(false));
        long fetched = requests(FETCH);
        // Each push lacks one of the two conditions (background_sync type, force flag), and
        // neither may fetch.
        for (Map<String, String> push : List.of(Map.of("message_type", "background_sync"),
                Map.of("message_type", "other", "force_sync_notify_campaigns", "true"))) {
            FlyBuyCore.onMessageReceived(push);
            // waitFor cannot wait for something not to happen, so a fixed 20 rounds of idling give
            // each push time to act before the count is checked.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        assertEquals(fetched, requests(FETCH));
        FlyBuyCore.onMessageReceived(Map.of("message_type", "background_sync", "force_sync_notify_campaigns", "true"));
        waitFor(() -> requests(FETCH) == fetched + 1);
    }

    @Test
    public void syncWithoutLocationOrNearbySitesFails() throws Exception {
        // Without a location the sync fails before any request, so the stub records no fetch at
        // all.
        assertEquals(NotifyErrorType.LOCATION_UNAVAILABLE, type(sync(true)));
        assertEquals(0, requests(FETCH));

        locate(40.0, -75.0);
        assertNull(sync(true));
        waitFor(() -> PlayServicesLocation.geofences.size() == 4);
        // Far from every site: the server answers without campaign sites, and the geofences go.
        locate(10.0, 10.0);
        assertEquals(NotifyErrorType.NO_CAMPAIGN_SITES, type(sync(true)));
        assertTrue(PlayServicesLocation.geofences.isEmpty());
    }

    /** Job 8: entering campaign geofences shows their notifications and stores triggered events. */
    @Test
    public void campaignGeofenceEntryShowsNotificationOncePerDay() throws Exception {
        for (int id = 9; id <= 10; id++) {
            // Adds campaigns 9 and 10 as daily geofence campaigns in the stub's JSON format,
            // alongside the stub's own campaigns.
            backend.addCampaign("{\"id\":" + id + ",\"start_day\":\"2020-01-01\",\"end_day\":\"2099-12-31\",\"repeatability\":\"daily\","
                    + "\"geofence_radius_meters\":100,\"content\":{\"metadata\":null,\"notification\":{\"title\":\"Offer " + id
                    + "\",\"body\":\"Body " + id + "\"},\"deep_link_url\":null},\"defer_on_pickup\":false,\"region_type\":\"geofence\","
                    + "\"beacon_uuid\":null,\"beacon_major\":null}");
        }
        locate(40.0, -75.0);
        assertNull(sync(true));
        // Three geofence campaigns (7, 9, 10) times four open nearby sites gives 12 geofences.
        waitFor(() -> PlayServicesLocation.geofences.size() == 12);

        // An open order defers campaign 7 (defer_on_pickup): its entry shows nothing.
        manager.getNotifyOperation$sdk().deferCampaigns();
        enter("7:1");
        assertTrue(notifications().isEmpty());

        // The geofence and its intent are saved before entry because handling the entry removes
        // all of campaign 9's geofences, as checked below. They are put back later to replay the
        // same transition.
        Geofence geofence = PlayServicesLocation.geofences.get("9:2");
        PendingIntent geofenceIntent = PlayServicesLocation.geofenceIntents.get("9:2");
        enter("9:2");
        assertEquals(1, notifications().size());
        assertEquals("Offer 9", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body 9", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertFalse(PlayServicesLocation.geofences.keySet().stream().anyMatch(id -> id.startsWith("9:")));
        waitFor(() -> events().size() == 1);
        assertEquals(EventName.notification_triggered, events().get(0).name);
        assertEquals(9, events().get(0).campaignId);

        // The device reports the same geofence again the same day: nothing more is shown.
        PlayServicesLocation.geofences.put("9:2", geofence);
        PlayServicesLocation.geofenceIntents.put("9:2", geofenceIntent);
        enter("9:2");
        assertEquals(1, notifications().size());

        // Campaign 10 adds its own notification plus a group summary, so the count goes from 1 to
        // 3.
        enter("10:2");
        assertEquals(3, notifications().size());
        assertTrue(notifications().stream().anyMatch(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0));
    }

    /** Job 9: the notification's intent stores a click event, opens the deep link and returns the metadata. */
    @Test
    public void handleNotificationRecordsClickAndOpensDeepLink() throws Exception {
        locate(40.0, -75.0);
        assertNull(sync(true));
        waitFor(() -> PlayServicesLocation.geofences.size() == 4);
        enter("7:3");
        // Takes the intent saved in the shown notification's content PendingIntent, the intent a
        // tap on the notification would deliver.
        Intent intent = shadowOf(notifications().get(0).contentIntent).getSavedIntent();

        assertEquals(Map.of("offer", "coffee"), manager.handleNotification(intent));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("app://offers/7", opened.getDataString());
        waitFor(() -> events().stream().anyMatch(e -> e.name == EventName.notification_clicked && e.campaignId == 7
                && "3".equals(e.params.get("site_id"))));
        // An intent carrying only the campaign id extra yields null, so metadata is returned only
        // for the full intent the notification was built with.
        assertNull(manager.handleNotification(new Intent(Intent.ACTION_VIEW).putExtra(NotifyManager.INTENT_EXTRA_CAMPAIGN_ID, 7)));
    }

    /** Job 10: the analytics worker sends the stored events in batches and deletes them; a 5xx answer retries, a 4xx fails. */
    @Test
    public void analyticsSyncWorkerSendsEventsInBatches() throws Exception {
        // Three triggered events for campaign 7, with site ids "0", "1" and "2", fill the event
        // table before any upload.
        for (int i = 0; i < 3; i++) {
            manager.getNotifyEventOperation$sdk().recordNotificationTriggered(7, String.valueOf(i), null, null);
        }
        waitFor(() -> events().size() == 3);
        // Neither failure may delete events or leave any on the stub: a 503 answer gives retry and
        // a 400 gives failure.
        backend.notifyEventsFailure = 503;
        assertEquals(ListenableWorker.Result.retry(), runAnalyticsSync());
        backend.notifyEventsFailure = 400;
        assertEquals(ListenableWorker.Result.failure(), runAnalyticsSync());
        assertEquals(3, events().size());
        assertTrue(backend.notifyEvents().isEmpty());

        backend.notifyEventsFailure = 0;
        // Batches of two: three events go in two requests.
        manager.setConfig$sdk(new NotifyConfig(5000f, 3, 3, 150, 2));
        long posts = requests(EVENTS);
        assertEquals(ListenableWorker.Result.success(), runAnalyticsSync());
        assertEquals(posts + 2, requests(EVENTS));
        assertEquals(3, backend.notifyEvents().size());
        assertTrue(events().isEmpty());
    }
}
