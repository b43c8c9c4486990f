package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.radiusnetworks.flybuy.sdk.presence.PresenceService;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;
import location.PlayServicesLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Runs ExampleActivity with Robolectric as the Android host, against the backend stand-in: the user grants Bluetooth,
 * location and notifications, the device stands near the server's first sites, the user opens and leaves the screen,
 * Android runs the services the SDK starts, and a nearby phone writes one byte to the locator's GATT service.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    private ServiceController<PresenceService> presenceService;

    private void runStartedServices(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (presenceService == null) presenceService = Robolectric.buildService(PresenceService.class, intent).create();
            presenceService.withIntent(intent).startCommand(0, 1);
        }
    }

    @Test
    public void run() throws Exception {
        BackendStub backend = BackendStub.start("example-app-token");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().build());
        Location here = new Location("fused");
        here.setLatitude(40.0);
        here.setLongitude(-75.0);
        PlayServicesLocation.location = here;
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);

        Intent launch = new Intent(app, ExampleActivity.class)
                .putExtra("base_url", backend.baseUrl()).putExtra("app_token", "example-app-token");
        ActivityController<ExampleActivity> screen = Robolectric.buildActivity(ExampleActivity.class, launch).setup();
        screen.get().searched.await(10, TimeUnit.SECONDS);
        // The SDK config, the location fix and each registered geofence reach the SDK on the main thread; run it until
        // the sync has answered and the geofences stay as they are.
        for (int i = 0, steady = 0, count = -1; i < 500 && steady < 20; i++, count = PlayServicesLocation.geofences.size()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            steady = screen.get().notifySynced.getCount() == 0 && count == PlayServicesLocation.geofences.size() ? steady + 1 : 0;
        }
        System.out.println("campaign geofences registered: " + PlayServicesLocation.geofences.keySet());
        runStartedServices(app);

        BluetoothGattService gatt = presenceService.get().getGattServer().getServices().get(0);
        System.out.println("GATT service " + gatt.getUuid() + " with " + gatt.getCharacteristics().size() + " characteristics");
        shadowOf(presenceService.get().getGattServer()).notifyOnCharacteristicWriteRequest(
                adapter.getRemoteDevice("00:11:22:33:AA:BB"), 1, gatt.getCharacteristics().get(0), false, true, 0, new byte[]{7});

        screen.pause().stop();
        runStartedServices(app);
        backend.stop();
    }
}
