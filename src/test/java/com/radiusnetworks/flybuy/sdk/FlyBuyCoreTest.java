/*
 * Drives FlyBuyCore end to end against a backend started for each test with the app token it
 * accepts. The test configures the core, waits for the first config through a listener, and signs
 * a customer in through the API calls. It then places an order and starts and stops a Robolectric
 * activity. Afterwards it checks that open orders, beacon regions and the static activity
 * subscribers all reacted. Each callback here is posted to the main looper, so waitFor sleeps and
 * drains that looper until a condition holds.
 */
package com.radiusnetworks.flybuy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;
import com.radiusnetworks.flybuy.api.network.CreateCustomerCall;
import com.radiusnetworks.flybuy.api.network.CreateOrderCall;
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig;
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class FlyBuyCoreTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start("app-token-1");
        // FlyBuyApi.INSTANCE is shared by every test in the process, so an empty token keeps a
        // customer signed in by an earlier test from reaching this one.
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void configureThenActivityStartAndStopReachOrdersAndSubscribers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlyBuyCore.configure(app, "app-token-1", backend.baseUrl());

        List<Pair<SdkConfig, FlybuyPushData>> configs = new ArrayList<>();
        // The config arrives asynchronously after configure returns, so the listener collects each
        // pair and waitFor polls until the first one lands.
        FlyBuyCore.INSTANCE.getConfig().addConfigChangeListener(configs::add);
        waitFor(() -> !configs.isEmpty());
        // Both values come from the config the backend serves: 20 for notify max sites and 60 for
        // the ETA cache interval.
        assertEquals(Integer.valueOf(20), configs.get(0).getFirst().getNotifyMaxSites());
        assertEquals(60, FlyBuyCore.INSTANCE.getSdkConfig().getEtaConfig().getMinimumETACacheInterval());

        // a signed-in customer with one open order at a site that has a beacon
        JsonObject customer = ((Call<JsonObject>) new CreateCustomerCall(new CreateCustomerRequest("Ann", null, null, null, null)).invoke())
                .execute().body().getAsJsonObject("data");
        // Every later API call, including the open-order fetch, authenticates with this customer
        // token.
        FlyBuyApi.INSTANCE.setCustomerApiToken(customer.get("api_token").getAsString());
        // The order is placed at site 3, whose beacon region the later assertion expects to carry
        // minor 1003.
        int orderId = ((Call<JsonObject>) new CreateOrderCall(new CreateOrderRequestData(3, "P-1", "curbside")).invoke())
                .execute().body().getAsJsonObject("data").get("id").getAsInt();

        List<List<Object>> openOrders = new ArrayList<>();
        FlyBuyCore.getOrders().addOpenOrdersChangeListener(openOrders::add);
        List<List<JsonObject>> regions = new ArrayList<>();
        FlyBuyCore.getOrders().getBeaconRegionsForOrder(orderId).observeForever(regions::add);
        List<String> heard = new ArrayList<>();
        Observer<Object> started = it -> heard.add("started");
        Observer<Object> stopped = it -> heard.add("stopped");
        // These subscriber lists are static and outlive the test, so the finally block removes
        // both observers even when an assertion fails.
        FlyBuyCore.onActivityStartedSubscriber.add(started);
        FlyBuyCore.onActivityStoppedSubscriber.add(stopped);
        try {
            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
            // The last emission is read because the listener can first receive an empty list
            // before the fetched order arrives.
            waitFor(() -> openOrders.get(openOrders.size() - 1).size() == 1);
            assertEquals(1003, regions.get(regions.size() - 1).get(0).get("minor").getAsInt());
            // Stopping inside the try means heard must hold exactly started followed by stopped
            // when it is compared.
            activity.stop();
            assertEquals(List.of("started", "stopped"), heard);
        } finally {
            FlyBuyCore.onActivityStartedSubscriber.remove(started);
            FlyBuyCore.onActivityStoppedSubscriber.remove(stopped);
        }
        // The backend's request log must include the current-orders fetch in the form it records
        // for a request marked auth.
        assertTrue(backend.requests.contains("GET /api/v1/orders/current auth"));
    }

    /**
     * Runs at most 250 rounds of 20 ms, about five seconds. Each round idles the paused main
     * looper so posted LiveData and listener callbacks run. The final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
