package com.radiusnetworks.flybuy.sdk.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.location.Geofence;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError;
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import kotlin.Pair;
import kotlin.Unit;
import location.PlayServicesLocation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyGeoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub backend;
    private NotifyManager manager;

    @Before
    public void setUp() throws Exception {
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(NotifyManager.Companion, null);
        Field appDatabase = AppDatabase.class.getDeclaredField("instance");
        appDatabase.setAccessible(true);
        appDatabase.set(null, null);
        NotifyDatabase.instance = null;
        backend = BackendStub.start("app-token-7");
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newCachedThreadPool()).build());
        FlyBuyCore.configure(app, "app-token-7", backend.baseUrl());
        manager = NotifyManager.Companion.getInstance();
        manager.configure(app);
        waitFor(() -> manager.getMaxSites$sdk() == 20);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Site site(int id, double latitude) {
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
        return ((NotifyError) error).getErrorType();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Job 11: site geofences with a NotificationInfo are registered, shown on entry and cleared. */
    @Test
    public void siteGeofencesShowTheirNotificationInfo() throws Exception {
        NotificationInfo info = new NotificationInfo("Pickup nearby", "Your order is ready", null);
        List<Site> two = List.of(site(1, 40.0), site(2, 40.009));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(NotifyErrorType.NO_LOCATION_PERMISSION, type(createForSites(two, info)));
        assertTrue(PlayServicesLocation.geofences.isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertEquals(NotifyErrorType.REACHED_THE_MAXIMUM_NUMBER_OF_SITES,
                type(createForSites(Collections.nCopies(21, site(1, 40.0)), info)));

        // The old geofences go before the new ones come, one per site id.
        assertNull(createForSites(List.of(site(9, 40.072)), info));
        assertNull(createForSites(two, info));
        assertEquals(Set.of("1", "2"), PlayServicesLocation.geofences.keySet());
        assertEquals(150f, PlayServicesLocation.geofences.get("2").getRadius(), 0f);

        // Entering one shows the NotificationInfo.
        PlayServicesLocation.trigger(app, "1", Geofence.GEOFENCE_TRANSITION_ENTER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        assertEquals("Pickup nearby", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is ready", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // The region's page 1 comes from the backend: the five sites within 4.5 km.
        CompletableFuture<Pair<List<Site>, SdkError>> region = new CompletableFuture<>();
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
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/sites")));

        CompletableFuture<SdkError> cleared = new CompletableFuture<>();
        manager.clear(error -> {
            cleared.complete(error);
            return Unit.INSTANCE;
        });
        assertNull(await(cleared));
        assertTrue(PlayServicesLocation.geofences.isEmpty());
    }
}
