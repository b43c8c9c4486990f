/*
 * Checks the live-status notification that LocationService posts under id 2 as an open order moves
 * through its states. setUp clears the SingletonHolder instances of PickupManager and
 * LiveStatusManager so each test builds new managers. The next helper refetches open orders and
 * waits for a new Notification object. assertPlain checks the default pickup notification, and
 * text, visibility and level read the custom layouts after inflating their RemoteViews. The test
 * runs from no order through created, preparing and ready, then to an order at a site without a
 * preparing state, and finally to no order again.
 */
package com.radiusnetworks.flybuy.sdk.livestatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;
import com.radiusnetworks.flybuy.api.network.CreateCustomerCall;
import com.radiusnetworks.flybuy.api.network.CreateOrderCall;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.site.RemoteSitesDataStore;
import com.radiusnetworks.flybuy.sdk.pickup.PickupColorIds;
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager;
import com.radiusnetworks.flybuy.sdk.pickup.PickupStringIds;
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService;
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;
import retrofit2.Call;

/**
 * NATIVE graphics makes Robolectric draw real bitmaps, which level reads pixels from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStatusTest {
    /**
     * JUnit builds a new instance for each test, so these fields bind to that test's application
     * and its notification manager shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // SingletonHolder holds instance as a field on each companion object, so the same Field is
        // cleared once for each manager.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(PickupManager.Companion, null);
        instance.set(LiveStatusManager.Companion, null);
        backend = BackendStub.start("app-token-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static int createOrder(int siteId) throws Exception {
        return ((Call<JsonObject>) new CreateOrderCall(new CreateOrderRequestData(siteId, "P-" + siteId, "curbside")).invoke())
                .execute().body().getAsJsonObject("data").get("id").getAsInt();
    }

    /** The open orders are read again; the notification the location service posts then. */
    private Notification next(Notification last) throws InterruptedException {
        // The loop compares by identity: only a new Notification posted under id 2 ends it, even
        // if its content looks the same.
        FlyBuyCore.getOrders().fetchOpenOrders();
        for (int i = 0; i < 250 && notifications.getNotification(2) == last; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when no new notification was posted within about five seconds.
        assertNotSame(last, notifications.getNotification(2));
        return notifications.getNotification(2);
    }

    private void assertPlain(Notification notification, int title) {
        // A null contentView means the standard template, not the live-status layout.
        assertNull(notification.contentView);
        assertEquals(app.getString(title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(PickupStringIds.pickupMessage), notification.extras.getString(Notification.EXTRA_TEXT));
        // The plain notification is tinted with the pickupColor resource, while the live-status
        // one is black.
        assertEquals(ContextCompat.getColor(app, PickupColorIds.pickupColor), notification.color);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** The level a step shows, told by the colour its level-list drew for it. */
    private int level(View root, int id) {
        // The drawable is read as a BitmapDrawable, and its centre pixel is matched against three
        // fixed colours for levels 0, 1 and 2. Any other colour gives -1, which no expected row
        // contains, so the assertion fails.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return pixel == Color.parseColor("#9E9E9E") ? 0 : pixel == Color.parseColor("#F9A825") ? 1
                : pixel == Color.parseColor("#2E7D32") ? 2 : -1;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void locationServiceShowsTheLiveStatusOfTheOpenOrder() throws Exception {
        FlyBuyCore.configure(app, "app-token-1", backend.baseUrl());
        // LiveStatusManager is configured after FlyBuyCore, on the same application.
        LiveStatusManager.Companion.getInstance().configure(app);
        // the app has searched the sites, so the core's site store holds them
        CompletableFuture<Object> searched = new CompletableFuture<>();
        new RemoteSitesDataStore(app).fetch("store", 1, 20, null, null, (response, continuation) -> searched.complete(response));
        searched.get(10, TimeUnit.SECONDS);
        JsonObject customer = ((Call<JsonObject>) new CreateCustomerCall(new CreateCustomerRequest("Ann", null, null, null, null)).invoke())
                .execute().body().getAsJsonObject("data");
        FlyBuyApi.INSTANCE.setCustomerApiToken(customer.get("api_token").getAsString());
        int orderId = createOrder(1);
        // Noon today in the system zone; the views are expected to show it as 12:00 PM.
        Instant readyAt = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant();
        // changeOrder sends these JSON fields to the backend's copy of the order, and the app sees
        // them at the next open-order fetch.
        backend.changeOrder(orderId, "{\"display_name\":\"Ann\",\"partner_identifier_for_customer\":\"A-7\",\"estimated_ready_at\":\"" + readyAt + "\"}");

        // Creating and starting the service posts notification 2 before any open order has been
        // read.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class,
                new Intent(app, LocationService.class)).create().startCommand(0, 1);
        // no open order read yet: the plain pickup notification
        Notification notification = notifications.getNotification(2);
        assertPlain(notification, PickupStringIds.pickupTitle);

        String[] states = {"created", "preparing", "ready"};
        String[] shown = {"Received", "Preparing", "Ready"};
        // Each row gives the placed, preparing and ready levels for one state. For example,
        // preparing gives {2, 1, 0}: placed is done, preparing is current and ready is not
        // reached.
        int[][] levels = {{1, 0, 0}, {2, 1, 0}, {2, 2, 1}};
        for (int i = 0; i < states.length; i++) {
            backend.changeOrder(orderId, "{\"state\":\"" + states[i] + "\"}");
            notification = next(notification);
            // apply inflates each RemoteViews under a FrameLayout parent so its text and
            // visibility can be read like ordinary views.
            View collapsed = notification.contentView.apply(app, new FrameLayout(app));
            View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
            // Once the order is ready, the estimated ready time label and text are expected to be
            // hidden.
            int readyRow = states[i].equals("ready") ? View.GONE : View.VISIBLE;
            for (View view : new View[]{collapsed, expanded}) {
                assertEquals(shown[i], text(view, LiveStatusViewIds.orderStatusText));
                // Stripping non-word characters lets the locale's separators and spaces vary while
                // the digits and AM/PM marker must match.
                assertEquals("1200PM", text(view, LiveStatusViewIds.estimatedReadyTimeText).replaceAll("\\W", ""));
                assertEquals(readyRow, visibility(view, LiveStatusViewIds.estimatedReadyTimeLabel));
                assertEquals(readyRow, visibility(view, LiveStatusViewIds.estimatedReadyTimeText));
            }
            // the collapsed view shows the order id only while no ready time is known
            assertEquals(View.GONE, visibility(collapsed, LiveStatusViewIds.orderIdText));
            assertEquals(View.VISIBLE, visibility(expanded, LiveStatusViewIds.orderIdText));
            assertEquals("A-7", text(expanded, LiveStatusViewIds.orderIdText));
            assertEquals("Ann", text(expanded, LiveStatusViewIds.displayNameText));
            assertArrayEquals(levels[i], new int[]{level(expanded, LiveStatusViewIds.placedIndicator),
                    level(expanded, LiveStatusViewIds.preparingIndicator), level(expanded, LiveStatusViewIds.readyIndicator)});
            assertArrayEquals(levels[i], new int[]{level(expanded, LiveStatusViewIds.placedIcon),
                    level(expanded, LiveStatusViewIds.preparingIcon), level(expanded, LiveStatusViewIds.readyIcon)});
            // The live-status style uses black as the notification colour, unlike the plain
            // pickupColor.
            assertEquals(Color.BLACK, notification.color);
        }

        // the order is picked up and another opens at site 4, whose pickup config has no preparing state: the default style
        backend.changeOrder(orderId, "{\"state\":\"completed\"}");
        int secondId = createOrder(4);
        notification = next(notification);
        // With an open order the plain style takes the pickupAction title, not pickupTitle.
        assertPlain(notification, PickupStringIds.pickupAction);

        // no open order again: the plain pickup notification
        backend.changeOrder(secondId, "{\"state\":\"completed\"}");
        assertPlain(next(notification), PickupStringIds.pickupTitle);
        // Destroying the service keeps it from posting into later tests.
        controller.destroy();
    }
}
