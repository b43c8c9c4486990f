/*
 * Exercises NotifyManager's site geofences, beacon campaigns and untriggered campaigns against the
 * backend. PlayServicesLocation exposes the registered geofences, the current fix and a trigger
 * for transitions. Robolectric's Bluetooth shadows record scans, and a test WorkManager runs the
 * beacon scan worker on a thread pool. setUp resets NotifyManager's singleton, both databases and
 * FlyBuyCore's config LiveData, configures the core and Notify, and waits for the backend config.
 * tearDown undoes what outlives a test: the open-orders listener, the stored open orders, config
 * listeners and both databases. Helpers wrap callback APIs in futures and wait by draining the
 * main looper.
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
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;
import com.radiusnetworks.flybuy.api.network.CreateCustomerCall;
import com.radiusnetworks.flybuy.api.network.CreateOrderCall;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.beacons.BeaconIdentifiers;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.manager.ConfigManager;
import com.radiusnetworks.flybuy.sdk.manager.OrdersManager;
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconScanUtils;
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconService;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType;
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyBeaconRegion;
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyUntriggeredNotificationData;
import com.radiusnetworks.flybuy.sdk.notify.room.dao.EventDao;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;

import backend.BackendStub;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import location.PlayServicesLocation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class NotifyGeoTest {
    /**
     * Campaign 8's beacon uuid, the one the scan filter is expected to match.
     */
    private static final UUID CAMPAIGN_UUID = UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6");
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub backend;
    private NotifyManager manager;

    @Before
    public void setUp() throws Exception {
        // Each of these singletons survives across tests in the process, so NotifyManager,
        // AppDatabase and NotifyDatabase are all cleared before configuring.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(NotifyManager.Companion, null);
        Field appDatabase = AppDatabase.class.getDeclaredField("instance");
        appDatabase.setAccessible(true);
        appDatabase.set(null, null);
        NotifyDatabase.instance = null;
        backend = BackendStub.start("app-token-7");
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
        // A cached thread pool runs the scan worker on its own thread, so it can keep scanning
        // while the test waits on the main looper.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newCachedThreadPool()).build());
        // This must run before configure so that no listener from an earlier test sees the new
        // config.
        freshConfigChanges();
        FlyBuyCore.configure(app, "app-token-7", backend.baseUrl());
        manager = NotifyManager.Companion.getInstance();
        manager.configure(app);
        // The config from this backend arrives once; the sync it starts can still be running when a test's first sync is.
        waitFor(() -> manager.getMaxSites$sdk() == 20);
    }

    /** FlyBuyCore outlives the test: a config seen by an earlier test or a listener left here must not start syncs. */
    private static void freshConfigChanges() throws Exception {
        // Swapping in a new MutableLiveData drops every observer of the old one at once, since
        // ConfigManager no longer refers to it.
        Field changes = ConfigManager.class.getDeclaredField("changes");
        changes.setAccessible(true);
        changes.set(FlyBuyCore.INSTANCE.getConfig(), new MutableLiveData<>());
    }

    /** Neither this manager's listeners nor its open order may reach later tests. */
    @SuppressWarnings("unchecked")
    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Removing a listener needs the exact Observer instance NotifyManager registered, so it is
        // read from the private field.
        Field orders = NotifyManager.class.getDeclaredField("openOrdersObserver");
        Field openOrders = OrdersManager.class.getDeclaredField("openOrders");
        orders.setAccessible(true);
        openOrders.setAccessible(true);
        FlyBuyCore.getOrders().removeOpenOrdersChangeListener((Observer<List<Object>>) orders.get(manager));
        ((MutableLiveData<List<Object>>) openOrders.get(FlyBuyCore.getOrders())).setValue(List.of());
        freshConfigChanges();
        // The work and Notify databases are closed so the next setUp can open new ones.
        WorkManagerTestInitHelper.closeWorkDatabase();
        NotifyDatabase.instance.close();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 250 rounds of 20 ms; the last call fails the test if the condition never
        // became true.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static Site site(int id, double latitude) {
        // Every site sits at longitude -75.0 with a 150 m radius; 0.009 degrees of latitude is
        // about 1 km north.
        return new Site(id, latitude, -75.0, 150f, new PickupConfig());
    }

    private SdkError createForSites(List<Site> sites, NotificationInfo info) throws Exception {
        CompletableFuture<SdkError> result = new CompletableFuture<>();
        manager.createForSites(sites, info, error -> {
            result.complete(error);
            return Unit.INSTANCE;
        });
        return await(result);
    }

    /** Waits on the main looper, where the location tasks report. */
    private static <T> T await(CompletableFuture<T> result) throws Exception {
        waitFor(result::isDone);
        return result.get();
    }

    private static NotifyErrorType type(SdkError error) {
        // Errors from Notify are expected to be NotifyError; any other SdkError makes this cast
        // throw.
        return ((NotifyError) error).getErrorType();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private SdkError sync() throws Exception {
        CompletableFuture<SdkError> result = new CompletableFuture<>();
        manager.sync(true, error -> {
            result.complete(error);
            return Unit.INSTANCE;
        });
        return await(result);
    }

    /** Notify's sync near the backend's first site stores its geofence campaign 7 and beacon campaign 8. */
    private void syncAt(double latitude) throws Exception {
        // Grants fine and background location and notification permission, then sets the fix the
        // sync reads as the current position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(-75.0);
        PlayServicesLocation.location = fix;
        // A null error means the sync finished without failing.
        assertNull(sync());
    }

    /** An iBeacon advertisement with this uuid, major and minor. */
    private static ScanResult beacon(BluetoothAdapter adapter, UUID uuid, int major, int minor) {
        // Builds 27 bytes: a fixed header, the uuid as two longs, then major and minor as
        // big-endian shorts and a final signed byte -59, which toBeaconIdentifiers returns as its
        // last field.
        byte[] advertisement = ByteBuffer.allocate(27).put((byte) 26).put((byte) 0xFF).put((byte) 0x4C).put((byte) 0)
                .put((byte) 2).put((byte) 0x15).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) -59).array();
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(advertisement), -60, 0);
    }

    private static Intent beaconService(String extra) {
        // BeaconService reads the boolean extra named here to choose between starting and stopping
        // its scan.
        return new Intent(RuntimeEnvironment.getApplication(), BeaconService.class).putExtra(extra, true);
    }

    /** Job 11: site geofences with a NotificationInfo are registered, shown on entry and cleared. */
    @Test
    public void siteGeofencesShowTheirNotificationInfo() throws Exception {
        NotificationInfo info = new NotificationInfo("Pickup nearby", "Your order is ready", null);
        List<Site> two = List.of(site(1, 40.0), site(2, 40.009));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Without background location permission, creating site geofences fails with
        // NO_LOCATION_PERMISSION and registers nothing.
        assertEquals(NotifyErrorType.NO_LOCATION_PERMISSION, type(createForSites(two, info)));
        assertTrue(PlayServicesLocation.geofences.isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Twenty-one sites exceed the maximum of 20 from the config, so the call is refused.
        assertEquals(NotifyErrorType.REACHED_THE_MAXIMUM_NUMBER_OF_SITES,
                type(createForSites(Collections.nCopies(21, site(1, 40.0)), info)));

        // The old geofences go before the new ones come, one per site id.
        assertNull(createForSites(List.of(site(9, 40.072)), info));
        assertNull(createForSites(two, info));
        assertEquals(Set.of("1", "2"), PlayServicesLocation.geofences.keySet());
        // The geofence radius is the site's 150 m.
        assertEquals(150f, PlayServicesLocation.geofences.get("2").getRadius(), 0f);

        // Entering one shows the NotificationInfo.
        PlayServicesLocation.trigger(app, "1", Geofence.GEOFENCE_TRANSITION_ENTER);
        // The entry is handled through a posted task, so the looper must be idled before the
        // notification appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        assertEquals("Pickup nearby", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is ready", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // The region's page 1 comes from the backend: the five sites within 4.5 km.
        CompletableFuture<Pair<List<Site>, SdkError>> region = new CompletableFuture<>();
        // A 4.5 km radius around 40.0,-75.0 is expected to cover sites 1 to 5, which then replace
        // the two geofences.
        manager.createForSitesInRegion(new CircularRegion(40.0, -75.0, 4500f), info, (sites, error) -> {
            region.complete(new Pair<>(sites, error));
            return Unit.INSTANCE;
        });
        List<Integer> ids = new ArrayList<>();
        for (Site s : await(region).getFirst()) {
            ids.add(s.getId());
        }
        assertNull(region.get().getSecond());
        assertEquals(List.of(1, 2, 3, 4, 5), ids);
        assertEquals(Set.of("1", "2", "3", "4", "5"), PlayServicesLocation.geofences.keySet());
        // At least one sites request reached the backend, so the region's sites were fetched
        // there.
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/sites")));

        CompletableFuture<SdkError> cleared = new CompletableFuture<>();
        manager.clear(error -> {
            cleared.complete(error);
            return Unit.INSTANCE;
        });
        assertNull(await(cleared));
        assertTrue(PlayServicesLocation.geofences.isEmpty());
    }

    /** Job 12: a beacon of an eligible campaign, seen by the scan worker, shows its notification once. */
    @Test
    public void beaconCampaignShowsOnceWhenItsBeaconIsSeen() throws Exception {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        WorkManager work = WorkManager.getInstance(app);
        syncAt(40.0);
        // With location granted but not BLUETOOTH_SCAN, the sync leaves the unique scan work
        // unscheduled.
        assertTrue(work.getWorkInfosForUniqueWork("FLYBUY_NOTIFY_BEACON_SCAN_WORK").get().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        ServiceController<BeaconService> service = Robolectric.buildService(BeaconService.class).create();
        // Start ids 1 and 2 separate the start command from the stop command.
        service.withIntent(beaconService("extra_beacon_service_start_scanning")).startCommand(0, 1);
        // Each result restarts the scan while campaigns are left to find.
        scanner.getActiveScans().get(0).scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                beacon(adapter, UUID.randomUUID(), 100, 1003));
        assertEquals(1, scanner.getActiveScans().size());
        service.withIntent(beaconService("extra_beacon_service_stop_scanning")).startCommand(0, 2);
        // The stop extra ends the service's scan.
        assertTrue(scanner.getActiveScans().isEmpty());

        // The sync schedules the worker, which scans at low power for campaign 8's uuid and major 100.
        assertNull(sync());
        waitFor(() -> !scanner.getActiveScans().isEmpty());
        ShadowBluetoothLeScanner.ScanParams scan = scanner.getActiveScans().get(0);
        assertEquals(ScanSettings.SCAN_MODE_LOW_POWER, scan.scanSettings().getScanMode());
        assertEquals(1, scan.scanFilters().size());
        // The filter accepts campaign 8's uuid with major 100 and rejects the same uuid with major
        // 101.
        assertTrue(scan.scanFilters().get(0).matches(beacon(adapter, CAMPAIGN_UUID, 100, 1003)));
        assertFalse(scan.scanFilters().get(0).matches(beacon(adapter, CAMPAIGN_UUID, 101, 1003)));

        // A result with a foreign uuid posts nothing and leaves the scan running.
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(adapter, UUID.randomUUID(), 100, 1003));
        assertTrue(notifications().isEmpty());
        assertEquals(1, scanner.getActiveScans().size());
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(adapter, CAMPAIGN_UUID, 100, 1003));
        assertEquals("Welcome", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The send is recorded for today, which is why a later sighting of the same beacon shows
        // nothing.
        assertTrue(manager.getNotifyOperation$sdk().wasSentToday(8));
        EventDao events = NotifyDatabase.Companion.getInstance(app).eventDao();
        // Room does not allow queries on the main thread, so getAll runs on the common pool. The
        // event must name campaign 8 at site 3.
        waitFor(() -> CompletableFuture.supplyAsync(events::getAll).join().stream().anyMatch(e -> e.campaignId == 8 && "3".equals(e.params.get("site_id"))));
        // Nothing is left to scan for, so the worker returns and its work is cancelled.
        waitFor(() -> scanner.getActiveScans().isEmpty() && workState(work) == WorkInfo.State.CANCELLED);

        // Emptying the shadow's list makes any new post visible to the next check.
        app.getSystemService(NotificationManager.class).cancelAll();
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(adapter, CAMPAIGN_UUID, 100, 1003));
        assertTrue(notifications().isEmpty());
    }

    /** Job 13: untriggered geofence campaigns are listed and cleared; an open order defers deferOnPickup ones. */
    @SuppressWarnings("unchecked")
    @Test
    public void untriggeredCampaignsClearAndDeferral() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        syncAt(40.0);
        // Campaign 7 (radius 200) at the open sites 1, 2, 3 and 5 within 5 km. The sync the config
        // started may still be storing the same answer, so the list is read until it is whole.
        waitFor(() -> {
            List<NotifyUntriggeredNotificationData> untriggered = manager.getUntriggeredGeofenceNotifications();
            // Campaign 7's list must hold four entries, including one at 40.018,-75.0 with radius
            // 200, before the test goes on.
            return untriggered.size() == 4 && untriggered.contains(new NotifyUntriggeredNotificationData(40.018, -75.0, 200));
        });
        // Campaign geofence ids take the form campaign id, colon, site id.
        Set<String> campaignGeofences = Set.of("7:1", "7:2", "7:3", "7:5");
        waitFor(() -> PlayServicesLocation.geofences.keySet().equals(campaignGeofences));
        WorkManager work = WorkManager.getInstance(app);
        // The scan work is either waiting to run or already running, depending on the worker
        // thread.
        waitFor(() -> workState(work) == WorkInfo.State.RUNNING || workState(work) == WorkInfo.State.ENQUEUED);

        // runBlocking calls the suspend function from Java by passing it the continuation, and
        // returns once clearing is done.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.clearAllNotifications(continuation));
        // Clearing removes the campaign geofences and cancels the scan work.
        waitFor(() -> PlayServicesLocation.geofences.isEmpty() && workState(work) == WorkInfo.State.CANCELLED);

        // With an open order the deferOnPickup campaign 7 is deferred: entering its geofence
        // records the trigger but shows nothing.
        assertNull(sync());
        waitFor(() -> PlayServicesLocation.geofences.keySet().equals(campaignGeofences));
        JsonObject customer = ((Call<JsonObject>) new CreateCustomerCall(new CreateCustomerRequest("Ann", null, null, null, null)).invoke())
                .execute().body().getAsJsonObject("data");
        FlyBuyApi.INSTANCE.setCustomerApiToken(customer.get("api_token").getAsString());
        ((Call<JsonObject>) new CreateOrderCall(new CreateOrderRequestData(1, "P-1", "curbside")).invoke()).execute();
        FlyBuyCore.getOrders().fetchOpenOrders();
        waitFor(() -> manager.getNotifyOperation$sdk().findCampaignById(7).isDeferred);

        // Entering the deferred campaign's geofence still marks it sent today, yet posts nothing.
        PlayServicesLocation.trigger(app, "7:1", Geofence.GEOFENCE_TRANSITION_ENTER);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getNotifyOperation$sdk().wasSentToday(7));
        assertTrue(notifications().isEmpty());
    }

    /** Filter and read-back agree on the two-byte, high-byte-first major and minor; a null major matches any. */
    @Test
    public void beaconFilterAndIdentifiersShareTheLayout() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        ScanFilter major300 = BeaconScanUtils.toScanFilter(new NotifyBeaconRegion(8, CAMPAIGN_UUID, 300));
        assertTrue(major300.matches(beacon(adapter, CAMPAIGN_UUID, 300, 1003)));
        // 0x2C01 is 300 with its two bytes swapped, so this rejection shows the filter writes
        // major high byte first, as the advertisement does.
        assertFalse(major300.matches(beacon(adapter, CAMPAIGN_UUID, 0x2C01, 1003)));
        // A null major matches any major and minor under the uuid.
        assertTrue(BeaconScanUtils.toScanFilter(new NotifyBeaconRegion(8, CAMPAIGN_UUID, null)).matches(beacon(adapter, CAMPAIGN_UUID, 7, 1)));
        // The read-back returns the uuid, major, minor and the trailing byte -59 from the
        // advertisement.
        assertEquals(new BeaconIdentifiers(CAMPAIGN_UUID, 300, 1003, (byte) -59),
                BeaconScanUtils.toBeaconIdentifiers(beacon(adapter, CAMPAIGN_UUID, 300, 1003)));
    }

    private static WorkInfo.State workState(WorkManager work) throws Exception {
        // get blocks on the returned future. With no work under that name the state is null, which
        // equals no state that callers compare against.
        List<WorkInfo> infos = work.getWorkInfosForUniqueWork("FLYBUY_NOTIFY_BEACON_SCAN_WORK").get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }
}
