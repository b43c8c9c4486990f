/*
 * Tests RemoteSitesDataStore, LocalSitesDataStore and FlyBuyCore.sites against the backend. setUp
 * clears AppDatabase's static instance by reflection and configures FlyBuyCore with the backend's
 * token. The page helper sends a region or a query fetch through the remote store, waits up to ten
 * seconds and requires a success response. The ids helper sorts site ids so comparisons ignore
 * arrival order. The test shows that region fetches return sites without storing them, that query
 * pages add up in the local store, and that a new page 1 replaces what was stored.
 */
package com.radiusnetworks.flybuy.sdk.data.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.network.common.ApiResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse;
import com.radiusnetworks.flybuy.sdk.FlyBuyCore;
import com.radiusnetworks.flybuy.sdk.data.common.Pagination;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStub;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SitesDataStoreTest {
    private BackendStub backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Nulling the static field stops this test from reusing the database, and the rows, left
        // by an earlier test.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        backend = BackendStub.start("app-token-5");
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
        app = RuntimeEnvironment.getApplication();
        FlyBuyCore.configure(app, "app-token-5", backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A non-null region selects the region overload. Otherwise the query overload runs, with its
     * two extra arguments null.
     */
    private PaginatedSites page(RemoteSitesDataStore remote, String query, CircularRegion region, int page, int per) throws Exception {
        CompletableFuture<ApiResponse<PaginatedSites>> result = new CompletableFuture<>();
        if (region != null) {
            remote.fetch(region, page, per, null, (response, continuation) -> result.complete(response));
        } else {
            remote.fetch(query, page, per, null, null, (response, continuation) -> result.complete(response));
        }
        ApiResponse<PaginatedSites> response = result.get(10, TimeUnit.SECONDS);
        // The response's string form is the assertion message, so a failed response shows its
        // content in the report.
        assertTrue(String.valueOf(response), response instanceof ApiSuccessResponse);
        return ((ApiSuccessResponse<PaginatedSites>) response).getBody();
    }

    private static List<Integer> ids(List<Site> sites) {
        List<Integer> ids = new ArrayList<>();
        for (Site site : sites) {
            ids.add(site.getId());
        }
        // A null comparator sorts the Integers in natural order.
        ids.sort(null);
        return ids;
    }

    @Test
    public void fetchByRegionAndByQueryPageByPage() throws Exception {
        RemoteSitesDataStore remote = new RemoteSitesDataStore(app);
        LocalSitesDataStore local = new LocalSitesDataStore(AppDatabase.Companion.getInstance(app));

        // Five sites lie within 5 km of 40.0,-75.0: page 1 of 3 at two a page, nearest first, none stored.
        PaginatedSites nearby = page(remote, null, new CircularRegion(40.0, -75.0, 5000f), 1, 2);
        // Five sites at two a page give ceil(5 / 2) = 3 pages, and this is page 1.
        assertEquals(new Pagination(1, 3), nearby.getPagination());
        assertEquals(List.of(1, 2), ids(nearby.getSites()));
        // Site 2's geofence is its location, about 1 km north of the centre, with a 150 m radius.
        assertEquals(new CircularRegion(40.009, -75.0, 150f), nearby.getSites().get(1).getGeofence());
        assertEquals("Received", nearby.getSites().get(0).getPickupConfig().getOrderProgressStates().get(0).getStateLocalizedString());
        assertTrue(local.getAll().isEmpty());

        // Pages 1 to 3 of the twelve stores, four a page, add up in the local store.
        for (int i = 1; i <= 3; i++) {
            // Twelve stores at four a page make exactly three pages, and each call reports the
            // page it asked for.
            assertEquals(i, page(remote, "store", null, i, 4).getPagination().getCurrentPage());
        }
        List<Site> stored = local.getAll();
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), ids(stored));
        // indexOf finds the stored row equal to the fetched site 2, so its pickup config and
        // location can be checked after the trip through the database.
        Site second = stored.get(stored.indexOf(nearby.getSites().get(1)));
        assertEquals(nearby.getSites().get(1).getPickupConfig(), second.getPickupConfig());
        assertEquals(40.009, second.getLocation().getLatitude(), 1e-9);

        // A new page 1 replaces them; the LiveData sees the same rows.
        page(remote, "Store 1", null, 1, 4);
        // Only stores 1, 10, 11 and 12 match the query, and storing this page 1 drops the twelve
        // rows from before.
        assertEquals(List.of(1, 10, 11, 12), ids(local.getAll()));
        LiveData<List<Site>> live = local.getAllLiveData();
        AtomicReference<List<Site>> seen = new AtomicReference<>();
        live.observeForever(seen::set);
        // The LiveData delivers on the main looper, so the loop drains it for up to about five
        // seconds until a value arrives.
        for (int i = 0; i < 250 && seen.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(1, 10, 11, 12), ids(seen.get()));

        // FlyBuyCore.sites hands back the page's sites, or the error.
        CompletableFuture<Pair<List<Site>, SdkError>> core = new CompletableFuture<>();
        // Page 2 at two a page of the five nearby sites holds the third and fourth, sites 3 and 4.
        FlyBuyCore.INSTANCE.getSites().fetch(new CircularRegion(40.0, -75.0, 5000f), 2, 2, (sites, error) -> {
            core.complete(new Pair<>(sites, error));
            return Unit.INSTANCE;
        });
        assertEquals(List.of(3, 4), ids(core.get(10, TimeUnit.SECONDS).getFirst()));
        // The future has already completed, so the untimed get returns at once.
        assertNull(core.get().getSecond());
    }
}
