/*
 * Exercises PlacesDataStore against a places server that accepts one access token;
 * MapboxApi.configure points requests at that server for each test. The suggest and retrieve
 * helpers wrap the store's callback API in a CompletableFuture and block for up to ten seconds.
 * Each returns the result paired with the SdkError. The first test walks a suggest-then-retrieve
 * flow as an app would and checks that every request shared one session token. The second switches
 * to a token the server refuses and expects a 401 reported as an error.
 */
package com.radiusnetworks.flybuy.sdk.data.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.radiusnetworks.flybuy.api.mapbox.MapboxApi;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import places.PlacesStub;

@RunWith(RobolectricTestRunner.class)
public class PlacesDataStoreTest {
    private PlacesStub server;
    private PlacesDataStore places;

    @Before
    public void setUp() throws Exception {
        server = PlacesStub.start("pk.places-token");
        // The PlacesConfig carries the token the server accepts, and the base URL sends the
        // store's requests to this test's server.
        MapboxApi.configure(new PlacesConfig("pk.places-token", 300L), server.baseUrl());
        places = new PlacesDataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Pair<List<Place>, SdkError> suggest(String query, String type, Double latitude, Double longitude) throws Exception {
        CompletableFuture<Pair<List<Place>, SdkError>> result = new CompletableFuture<>();
        // The callback is a Kotlin function type called from Java, which is why the lambda returns
        // Unit.INSTANCE.
        places.suggest(query, type, latitude, longitude, (list, error) -> {
            result.complete(new Pair<>(list, error));
            return Unit.INSTANCE;
        });
        // A timed get turns a callback that never fires into a TimeoutException, not a hung test.
        return result.get(10, TimeUnit.SECONDS);
    }

    private Pair<PlaceLocation, SdkError> retrieve(String placeId) throws Exception {
        CompletableFuture<Pair<PlaceLocation, SdkError>> result = new CompletableFuture<>();
        places.retrieveCoordinate(placeId, (location, error) -> {
            result.complete(new Pair<>(location, error));
            return Unit.INSTANCE;
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    private static List<String> names(List<Place> list) {
        List<String> names = new ArrayList<>();
        for (Place place : list) {
            names.add(place.getName());
        }
        return names;
    }

    @Test
    public void suggestAndRetrieveAsAnAppDoes() throws Exception {
        // Near 40.0,-75.0: the points of interest named "Main...", nearest first, the one without a position last.
        List<Place> nearby = suggest("main", PlaceType.POI.getTypeString$sdk(), 40.0, -75.0).getFirst();
        // The order checks distance sorting, and the place without a position comes after the
        // positioned ones.
        assertEquals(List.of("Main Street Market", "Main Street Station", "Main Line Pop-up"), names(nearby));
        Place market = nearby.get(0);
        assertEquals("poi.1", market.getId());
        assertEquals("12 Main Street, Springfield, PA 19064", market.getAddress());
        assertEquals("Springfield, PA", market.getPlaceFormatted());
        assertTrue(market.getDistance() > 500 && market.getDistance() < 600);
        // A place with no position gets a null distance, not zero.
        assertNull(nearby.get(2).getDistance());

        // No latitude or longitude is passed, and the city results come back with neither an
        // address nor a distance.
        List<Place> cities = suggest("spring", PlaceType.CITY.getTypeString$sdk(), null, null).getFirst();
        assertEquals(List.of("Springfield", "Springdale"), names(cities));
        assertNull(cities.get(0).getAddress());
        assertNull(cities.get(0).getDistance());

        // A query with no matches reports a null list together with a null error, not an empty
        // list.
        Pair<List<Place>, SdkError> none = suggest("zzz", PlaceType.ADDRESS.getTypeString$sdk(), null, null);
        assertNull(none.getFirst());
        assertNull(none.getSecond());

        // retrieve takes an id from an earlier suggest; for the unpositioned place both the
        // location and the error are null.
        assertEquals(new PlaceLocation(40.005, -75.001), retrieve(market.getId()).getFirst());
        Pair<PlaceLocation, SdkError> unplaced = retrieve(nearby.get(2).getId());
        assertNull(unplaced.getFirst());
        assertNull(unplaced.getSecond());
        // Every request carried the same session.
        String session = server.requests.get(0).replaceAll(".*session_token=([^&]+).*", "$1");
        for (String request : server.requests) {
            assertTrue(request, request.contains("session_token=" + session));
        }
    }

    @Test
    public void anotherAccessTokenIsRefusedAndReportedAsAnError() throws Exception {
        // Reconfiguring MapboxApi changes the token for the already built store, and the server
        // rejects that token.
        MapboxApi.configure(new PlacesConfig("pk.other", 300L), server.baseUrl());
        Pair<List<Place>, SdkError> refused = suggest("main", "poi", null, null);
        assertNull(refused.getFirst());
        assertNotNull(refused.getSecond());
        // The HTTP status of the refusal passes through as the SdkError code.
        assertEquals(Integer.valueOf(401), refused.getSecond().getCode());
        // Under the refused token, retrieve also yields no location.
        assertNull(retrieve("poi.1").getFirst());
    }
}
