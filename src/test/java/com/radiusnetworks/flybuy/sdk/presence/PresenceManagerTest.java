/*
 * Tests PresenceManager and PresenceService under Robolectric with a custom advertiser shadow. The
 * tests create locators with valid and invalid identifiers and payloads, start one, check the
 * advertised manufacturer data and the GATT server, and record lifecycle, event and error
 * callbacks in the heard list. setUp resets the PresenceManager singleton, grants Bluetooth
 * permissions, enables the adapter, sets battery capacity to 87 and configures the manager with
 * NAMESPACE. The manager reaches the service through started intents that deliver passes on, so
 * checks on advertising and service callbacks come after deliver.
 */
package com.radiusnetworks.flybuy.sdk.presence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.PeriodicAdvertisingParameters;
import android.content.Intent;
import android.os.BatteryManager;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;

/**
 * Registers AdvertiserShadow in place of Robolectric's default shadow for BluetoothLeAdvertiser
 * throughout this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PresenceManagerTest.AdvertiserShadow.class)
public class PresenceManagerTest {
    /** Robolectric's advertiser shadow, also keeping the data of the overload with a duration and an event limit. */
    @Implements(BluetoothLeAdvertiser.class)
    public static class AdvertiserShadow extends ShadowBluetoothLeAdvertiser {
        /**
         * The advertiser being shadowed, which is needed to call its own implementation from the
         * override.
         */
        @RealObject private BluetoothLeAdvertiser real;

        /**
         * Stores data in the private field that the base shadow's getLastAdvertisingData reads,
         * then calls the framework method through the Direct reflector so the original code still
         * runs for this overload.
         */
        @Implementation
        protected void startAdvertisingSet(AdvertisingSetParameters parameters, AdvertiseData data, AdvertiseData scanResponse,
                PeriodicAdvertisingParameters periodicParameters, AdvertiseData periodicData, int duration,
                int maxEvents, AdvertisingSetCallback callback) {
            ReflectionHelpers.setField(ShadowBluetoothLeAdvertiser.class, this, "lastAdvertiseData", data);
            reflector(Direct.class, real).startAdvertisingSet(parameters, data, scanResponse, periodicParameters, periodicData,
                    duration, maxEvents, callback);
        }

        /**
         * The Direct annotation makes this call run the class's original code rather than the
         * shadow, so the override does not call itself.
         */
        @ForType(BluetoothLeAdvertiser.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void startAdvertisingSet(AdvertisingSetParameters parameters, AdvertiseData data, AdvertiseData scanResponse,
                    PeriodicAdvertisingParameters periodicParameters, AdvertiseData periodicData, int duration,
                    int maxEvents, AdvertisingSetCallback callback);
        }
    }

    /**
     * The first test checks that the first eight bytes of this uuid appear in the advertisement.
     */
    private static final UUID NAMESPACE = UUID.fromString("0123abcd-4567-89ef-0011-223344556677");
    /**
     * Eight bytes is an accepted identifier length; a seven-byte copy is rejected in
     * rejectsBadIdentifierAndPayload.
     */
    private static final byte[] IDENTIFIER = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Callback strings in arrival order, from both create errors and Recorder; tests compare the
     * whole list.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private BluetoothAdapter adapter;
    private PresenceManager manager;

    @Before
    public void setUp() throws Exception {
        // Resets the singleton by reflection so each test gets a new PresenceManager with no
        // active locator.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(PresenceManager.Companion, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        // A battery capacity of 87 reappears as the last byte of the advertisement.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 87);
        manager = PresenceManager.Companion.getInstance();
        manager.configure(app, NAMESPACE);
    }

    /**
     * Returns whatever the create callback passed, which relies on that callback running before
     * createLocatorWithIdentifier returns. On an error it logs "create <type>"; a Recorder is
     * attached only when a locator came back, and null is returned otherwise.
     */
    private PresenceLocator create(byte[] identifier, String payload) {
        PresenceLocator[] created = new PresenceLocator[1];
        manager.createLocatorWithIdentifier(identifier, payload, (locator, error) -> {
            created[0] = locator;
            if (error != null) heard.add("create " + ((PresenceError) error).getErrorType());
            return Unit.INSTANCE;
        });
        if (created[0] != null) created[0].setListener(new Recorder());
        return created[0];
    }

    /**
     * Turns each listener call into a short string in heard, so a test can assert the full
     * sequence of starts, stops, GATT events and failures.
     */
    private class Recorder implements LocatorListener {
        @Override public void onStarted(PresenceLocator locator) { heard.add("started"); }
        @Override public void onStopped(PresenceLocator locator) { heard.add("stopped"); }
        @Override public void onEvent(PresenceLocator locator, int type) { heard.add("event " + type); }
        @Override public void onFailure(PresenceLocator locator, SdkError sdkError) {
            heard.add("failure " + ((PresenceError) sdkError).getErrorType());
        }
    }

    /** Runs the service as Android would for the next intent the SDK started. */
    private ServiceController<PresenceService> deliver(ServiceController<PresenceService> controller) {
        // Takes the next intent the SDK started and fails the test if there is none. The first
        // call builds and creates the service; later calls reuse the controller so that a stop
        // reaches the running instance.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        if (controller == null) controller = Robolectric.buildService(PresenceService.class, intent).create();
        return controller.withIntent(intent).startCommand(0, 1);
    }

    @Test
    public void advertisesLocatorAndReportsGattEvents() {
        PresenceLocator locator = create(IDENTIFIER, "front door");
        manager.start(locator);
        ServiceController<PresenceService> controller = deliver(null);
        PresenceService service = controller.get();

        // The service is running in the foreground with a notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        BluetoothGattServer server = service.getGattServer();
        BluetoothGattService gatt = server.getServices().get(0);
        // The GATT server exposes one service with two characteristics.
        assertEquals(2, gatt.getCharacteristics().size());

        // Key 280 of the manufacturer data holds 24 bytes: two constant bytes, NAMESPACE's first
        // eight bytes, two more constant bytes, the eight IDENTIFIER bytes, then data[22] equal to
        // -70 and data[23] equal to the 87 set in setUp.
        byte[] data = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData()
                .getManufacturerSpecificData().get(280);
        assertEquals(24, data.length);
        assertEquals((byte) 0xBE, data[0]);
        assertEquals((byte) 0xAC, data[1]);
        byte[] namespace = Arrays.copyOfRange(data, 2, 10);
        assertArrayEquals(new byte[]{0x01, 0x23, (byte) 0xab, (byte) 0xcd, 0x45, 0x67, (byte) 0x89, (byte) 0xef}, namespace);
        assertArrayEquals(new byte[]{(byte) 0x80, 10}, Arrays.copyOfRange(data, 10, 12));
        assertArrayEquals(IDENTIFIER, Arrays.copyOfRange(data, 12, 20));
        assertEquals(-70, data[22]);
        assertEquals(87, data[23]);

        // Writes {5} to the identifier characteristic with a response required; the server's
        // recorded response starts with byte 1, and the listener hears "event 5".
        shadowOf(server).notifyOnCharacteristicWriteRequest(adapter.getRemoteDevice("00:11:22:33:AA:BB"), 1,
                gatt.getCharacteristic(locator.getIdentifierCharUUID$sdk()), false, true, 0, new byte[]{5});
        assertEquals(List.of((byte) 1), shadowOf(server).getResponses().stream().map(r -> r[0]).toList());

        // A successful stop returns null, but "stopped" is heard and getActive is cleared only
        // after the stop intent is delivered to the same service.
        assertNull(manager.stop());
        deliver(controller);
        assertEquals(List.of("started", "event 5", "stopped"), heard);
        assertNull(manager.getActive());
    }

    /** Job 1: a service that Android destroys while its locator runs closes the GATT server. */
    @Test
    public void destroyedServiceClosesGattServer() {
        manager.start(create(IDENTIFIER, null));
        ServiceController<PresenceService> controller = deliver(null);
        BluetoothGattServer server = controller.get().getGattServer();
        controller.destroy();
        assertTrue(shadowOf(server).isClosed());
    }

    @Test
    public void rejectsBadIdentifierAndPayload() {
        // A seven-byte identifier and a 33-character payload each return null and log their error
        // type, while 32 characters is accepted, so 32 is the longest payload allowed.
        assertNull(create(Arrays.copyOf(IDENTIFIER, 7), null));
        assertNull(create(IDENTIFIER, "x".repeat(33)));
        assertNotNull(create(IDENTIFIER, "x".repeat(32)));
        assertEquals(List.of("create INVALID_PRESENCE_IDENTIFIER_LENGTH", "create INVALID_PAYLOAD_LENGTH"), heard);
    }

    @Test
    public void reportsStartStopOrderErrors() {
        // Stopping with nothing started returns a LOCATOR_NOT_STARTED error instead of null.
        assertEquals(PresenceErrorType.LOCATOR_NOT_STARTED, ((PresenceError) manager.stop()).getErrorType());
        PresenceLocator first = create(IDENTIFIER, null);
        manager.start(first);
        // The second start fails on the second locator's listener without any deliver call and
        // leaves first active, so the manager checks for an active locator before starting the
        // service.
        manager.start(create(new byte[8], null));
        assertEquals(first, manager.getActive());
        assertEquals(List.of("failure LOCATOR_ALREADY_STARTED"), heard);
    }

    @Test
    public void reportsBluetoothOffAndMissingPermission() {
        // With the adapter off, the service starts but advertises nothing and reports
        // BLUETOOTH_IS_DISABLED, yet it has already opened a GATT server.
        shadowOf(adapter).setEnabled(false);
        manager.start(create(IDENTIFIER, null));
        ServiceController<PresenceService> controller = deliver(null);
        assertNull(shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData());
        BluetoothGattServer first = controller.get().getGattServer();

        shadowOf(adapter).setEnabled(true);
        // An ON state broadcast, handled once the main looper idles, makes the service advertise
        // and report "started".
        controller.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData());
        // The locator's restart closes the GATT server that the first start opened.
        assertTrue(shadowOf(first).isClosed());
        // An OFF broadcast reports BLUETOOTH_IS_DISABLED again and leaves the service with no GATT
        // server.
        controller.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(controller.get().getGattServer());

        manager.stop();
        deliver(controller);
        // Once the stop is delivered, denying BLUETOOTH_ADVERTISE makes the next start fail in the
        // manager with BLUETOOTH_INSUFFICIENT_PERMISSION, and no service intent is sent.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_ADVERTISE);
        manager.start(create(IDENTIFIER, null));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(List.of("failure BLUETOOTH_IS_DISABLED", "started", "failure BLUETOOTH_IS_DISABLED", "stopped",
                "failure BLUETOOTH_INSUFFICIENT_PERMISSION"), heard);
    }
}
