/*
 * Drives the pickup location flow against a BackendStub server. The first test configures the SDK,
 * signs in a customer with an open order, and starts LocationService. It then checks that a
 * location fix, a matching beacon and a providers-changed broadcast each update that order on the
 * backend, that RegionOrdersFunction filters orders by region, and that destroying the service
 * stops its scan and location callbacks. The second test checks PlayServicesLocationProvider's
 * answers with and without location permission, and the ordering produced by DistanceComparator.
 * setUp gives each test a fresh PickupManager and backend, and waitFor polls while idling the main
 * looper because the SDK finishes its work asynchronously.
 */
package com.radiusnetworks.flybuy.sdk.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;
import com.radiusnetworks.flybuy.api.network.CreateCustomerCall;
import com.radiusnetworks.flybuy.api.network.CreateOrderCall;
import com.radiusnetworks.flybuy.api.network.GetCurrentOrderCall;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.pickup.eta.EtaCache;
import com.radiusnetworks.flybuy.sdk.pickup.helper.DistanceComparator;
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService;
import com.radiusnetworks.flybuy.sdk.pickup.service.RegionOrdersFunction;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import kotlin.Unit;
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
public class PickupLocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Clears the private instance field of SingletonHolder on PickupManager.Companion by
        // reflection, so each test gets a new PickupManager instead of one from an earlier test.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(PickupManager.Companion, null);
        // The backend accepts app token "app-token-1", which is the same token the first test
        // passes to configure.
        backend = BackendStub.start("app-token-1");
        // Resets the customer API token so that a token set by an earlier test does not carry over
        // into this one.
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Longitude is fixed at -75.0, so fixes differ only in latitude, and 0.01 degrees of latitude
     * is about 1.1 km.
     */
    private static Location fix(double latitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(-75.0);
        return location;
    }

    /** An iBeacon advertisement with the stand-in's beacon campaign uuid and major and this minor. */
    private ScanResult beacon(BluetoothAdapter adapter, int minor) {
        // Major is fixed at 100, so only the minor tells one site's beacon from another's.
        UUID uuid = UUID.fromString("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6");
        // Packs 27 bytes: header bytes, the uuid as its two 64-bit halves, major and minor as
        // big-endian shorts, and one final byte; ScanRecord parses these into the record that the
        // service's scan filter is matched against.
        byte[] advertisement = ByteBuffer.allocate(27).put((byte) 26).put((byte) 0xFF).put((byte) 0x4C).put((byte) 0)
                .put((byte) 2).put((byte) 0x15).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) 100).putShort((short) minor).put((byte) -59).array();
        // The result carries an arbitrary device address, an RSSI of -60 and a timestamp of 0.
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(advertisement), -60, 0);
    }

    /**
     * Fetches the current orders for the signed-in customer and returns the first element of data;
     * this throws if there is no response body or no order, which orderHas turns into false.
     */
    @SuppressWarnings("unchecked")
    private static JsonObject openOrder() throws Exception {
        return ((Call<JsonObject>) GetCurrentOrderCall.INSTANCE.invoke()).execute().body().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /**
     * Polls condition up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each
     * round so that posted callbacks run; the final assert fails the test if the condition never
     * became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The order's key must be present and equal value as a string; any failure to fetch or parse
     * counts as not yet true, so waitFor keeps polling.
     */
    private static BooleanSupplier orderHas(String key, String value) {
        return () -> {
            try {
                JsonObject order = openOrder();
                return order.has(key) && order.get(key).getAsString().equals(value);
            } catch (Exception e) {
                return false;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Test
    public void locationServiceSendsLocationEventsForTheOpenOrder() throws Exception {
        // Configuring fetches the SDK config asynchronously, and the wait holds until its ETA
        // config has arrived.
        FlyBuyCore.configure(app, "app-token-1", backend.baseUrl());
        waitFor(() -> FlyBuyCore.INSTANCE.getSdkConfig().getEtaConfig() != null);
        // After init with two nulls, the cache holds a 60-second minimum interval and a 1.5
        // multiplier.
        EtaCache.init(null, null);
        assertEquals(60, EtaCache.minCacheIntervalSeconds);
        assertEquals(1.5, EtaCache.cacheFilterMultiplier, 0.0);

        // a signed-in customer with an open order at site 3, which has beacon minor 1003
        JsonObject customer = ((Call<JsonObject>) new CreateCustomerCall(new CreateCustomerRequest("Ann", null, null, null, null)).invoke())
                .execute().body().getAsJsonObject("data");
        // With the customer's token set, the create-order call and every later order read act for
        // this customer.
        FlyBuyApi.INSTANCE.setCustomerApiToken(customer.get("api_token").getAsString());
        int orderId = ((Call<JsonObject>) new CreateOrderCall(new CreateOrderRequestData(3, "P-1", "curbside")).invoke())
                .execute().body().getAsJsonObject("data").get("id").getAsInt();
        // Grants location and scan permissions and enables the adapter before the service starts,
        // so it can register location updates and a BLE scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);

        // startCommand delivers the start intent the way Android would; after fetchOpenOrders, the
        // wait holds until the service has a BLE scan running.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class,
                new Intent(app, LocationService.class)).create().startCommand(0, 1);
        LocationService service = controller.get();
        FlyBuyCore.getOrders().fetchOpenOrders();
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());

        // A fix delivered at 40.01 must reach the backend as the order's latitude.
        PlayServicesLocation.deliverLocation(fix(40.01));
        waitFor(orderHas("latitude", "40.01"));

        // a beacon of another site is no arrival; one of the order's site is
        ShadowBluetoothLeScanner.ScanParams scan = shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().get(0);
        // Minor 1006 fails the first scan filter and, fed to the event generator directly, yields
        // no events. Minor 1003 passes the filter and is then pushed through the scan callback as
        // a real result.
        assertFalse(scan.scanFilters().get(0).matches(beacon(adapter, 1006)));
        assertTrue(service.locationEventGenerator.generateEvents(beacon(adapter, 1006)).isEmpty());
        assertTrue(scan.scanFilters().get(0).matches(beacon(adapter, 1003)));
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(adapter, 1003));
        // The arrival shows on the backend as customer_state "arrived".
        waitFor(orderHas("customer_state", "arrived"));

        // location switched back on: the device's location goes out at once
        PlayServicesLocation.location = fix(40.02);
        // No callback delivers 40.02; the wait passes only if the service reads the current
        // location in response to this broadcast and sends it.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        waitFor(orderHas("latitude", "40.02"));

        // A 500 m circle at 40.018, about 220 m from the last fix, returns the one order, still in
        // state "created"; a circle at 41.0, roughly 110 km north, returns none.
        List<Order> near = (List<Order>) new RegionOrdersFunction(service).invoke(new CircularRegion(40.018, -75.0, 500f), null);
        assertEquals(1, near.size());
        assertEquals(orderId, near.get(0).getId());
        assertEquals("created", near.get(0).getState());
        assertTrue(((List<Order>) new RegionOrdersFunction(service).invoke(new CircularRegion(41.0, -75.0, 500f), null)).isEmpty());

        // Destroying the service must cancel its BLE scan and remove every location callback it
        // registered.
        controller.destroy();
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        assertTrue(PlayServicesLocation.locationCallbacks.isEmpty());
    }

    @Test
    public void requestLocationAndDistanceOrder() {
        List<Location> heard = new ArrayList<>();
        // The first request is made before any location permission is granted and its callback
        // gets null. After coarse location is granted, the second request gets
        // PlayServicesLocation.location itself. Idling the main looper lets the queued callbacks
        // run before the checks.
        PlayServicesLocation.location = fix(40.0);
        PlayServicesLocationProvider provider = new PlayServicesLocationProvider();
        provider.requestLocation(app, location -> { heard.add((Location) location); return Unit.INSTANCE; });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        provider.requestLocation(app, location -> { heard.add((Location) location); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(heard.get(0));
        assertSame(PlayServicesLocation.location, heard.get(1));

        // Sites at latitudes 40.1, 40.01 and 39.95 lie about 11.1 km, 1.1 km and 5.6 km from the
        // 40.0 fix, so sorting by distance gives near, middle, far.
        Site far = new Site(1, 40.1, -75.0, null, new PickupConfig());
        Site near = new Site(2, 40.01, -75.0, null, new PickupConfig());
        Site middle = new Site(3, 39.95, -75.0, null, new PickupConfig());
        List<Site> sites = new ArrayList<>(List.of(far, near, middle));
        sites.sort(new DistanceComparator(fix(40.0)));
        assertEquals(List.of(near, middle, far), sites);
    }
}
