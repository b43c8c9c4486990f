/*
 * Stand-in for the place-search server behind MapboxService, used by the tests and the example only (not part
 * of the SDK). A plain JDK HTTP server on the loopback address and a port chosen at start, answering the two
 * calls MapboxService makes under baseUrl() from a small fixed list of places around 40.0,-75.0:
 *   GET suggest?q=&types=&proximity=lon,lat  the places of those types whose name or address contains the query
 *                                             text, names starting with it first, then nearest to proximity
 *                                             (with their distance in meters when proximity is sent); at most
 *                                             five. When no place matches, the answer has no suggestions list.
 *   GET retrieve/{id}                         that place's coordinates (left out when the place has none).
 * Every request must carry the access token the stub was started with and a session token; errors come as
 * {"errors": {field: [message]}}.
 */
package places;

import static backend.BackendStub.errors;
import static backend.BackendStub.parseQuery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendStub;

public final class PlacesStub {
    private static final String PREFIX = "/search/";

    /** id, name, type, full address (null for non-addresses), place formatted, latitude, longitude (null when unknown). */
    private static final Object[][] PLACES = {
            {"poi.1", "Main Street Market", "poi", "12 Main Street, Springfield, PA 19064", "Springfield, PA", 40.005, -75.001},
            {"poi.2", "Main Street Station", "poi", "300 Main Street, Springfield, PA 19064", "Springfield, PA", 40.030, -75.020},
            {"poi.3", "Maple Avenue Bakery", "poi", "5 Maple Avenue, Riverton, NJ 08077", "Riverton, NJ", 40.500, -74.500},
            {"poi.4", "Main Line Pop-up", "poi", null, "Springfield, PA", null, null},
            {"address.1", "12 Main Street", "address", "12 Main Street, Springfield, PA 19064", "Springfield, PA 19064", 40.005, -75.001},
            {"city.1", "Springfield", "city", null, "Pennsylvania, United States", 40.010, -75.000},
            {"city.2", "Springdale", "city", null, "Pennsylvania, United States", 40.400, -79.800},
            {"postcode.1", "19064", "postcode", null, "Springfield, Pennsylvania", 40.010, -75.000},
    };

    private final HttpServer server;
    private final String accessToken;
    /** One line per request served: "path?query". */
    public final List<String> requests = new ArrayList<>();

    private PlacesStub(String accessToken) throws IOException {
        this.accessToken = accessToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server that accepts requests carrying this access token. */
    public static PlacesStub start(String accessToken) throws IOException {
        PlacesStub stub = new PlacesStub(accessToken);
        stub.server.start();
        return stub;
    }

    /** The base URL to give the SDK. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
        if (!accessToken.equals(query.get("access_token"))) {
            send(exchange, 401, errors("access_token", "is invalid"));
        } else if (query.getOrDefault("session_token", "").isEmpty()) {
            send(exchange, 400, errors("session_token", "is required"));
        } else if (path.equals(PREFIX + "suggest")) {
            suggest(exchange, query);
        } else if (path.startsWith(PREFIX + "retrieve/") && place(path.substring((PREFIX + "retrieve/").length())) != null) {
            Object[] place = place(path.substring((PREFIX + "retrieve/").length()));
            JsonObject coordinates = new JsonObject();
            if (place[5] != null) {
                coordinates.addProperty("latitude", (Double) place[5]);
                coordinates.addProperty("longitude", (Double) place[6]);
            }
            JsonObject properties = new JsonObject();
            properties.addProperty("mapbox_id", (String) place[0]);
            properties.addProperty("name", (String) place[1]);
            properties.add("coordinates", coordinates);
            JsonObject feature = new JsonObject();
            feature.add("properties", properties);
            JsonArray features = new JsonArray();
            features.add(feature);
            JsonObject answer = new JsonObject();
            answer.add("features", features);
            send(exchange, 200, answer);
        } else {
            send(exchange, 404, errors("path", "is unknown"));
        }
    }

    private void suggest(HttpExchange exchange, Map<String, String> query) throws IOException {
        String text = query.getOrDefault("q", "").toLowerCase();
        List<String> types = query.containsKey("types") ? Arrays.asList(query.get("types").split(",")) : null;
        double[] proximity = null;
        if (query.containsKey("proximity")) {
            String[] parts = query.get("proximity").split(",");
            proximity = new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String haystack = (place[1] + " " + (place[3] == null ? "" : place[3])).toLowerCase();
            if (!text.isEmpty() && haystack.contains(text) && (types == null || types.contains((String) place[2]))) {
                found.add(place);
            }
        }
        final double[] from = proximity;
        found.sort(Comparator.<Object[]>comparingInt(p -> ((String) p[1]).toLowerCase().startsWith(text) ? 0 : 1)
                .thenComparingDouble(p -> from == null || p[5] == null ? Double.MAX_VALUE : distanceMeters(p, from)));
        JsonObject answer = new JsonObject();
        if (!found.isEmpty()) {
            JsonArray suggestions = new JsonArray();
            for (Object[] place : found.subList(0, Math.min(5, found.size()))) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("mapbox_id", (String) place[0]);
                suggestion.addProperty("name", (String) place[1]);
                suggestion.addProperty("feature_type", (String) place[2]);
                suggestion.addProperty("full_address", (String) place[3]);
                suggestion.addProperty("place_formatted", (String) place[4]);
                if (from != null && place[5] != null) {
                    suggestion.addProperty("distance", Math.round(distanceMeters(place, from)));
                }
                suggestions.add(suggestion);
            }
            answer.add("suggestions", suggestions);
        }
        send(exchange, 200, answer);
    }

    private static Object[] place(String id) {
        for (Object[] place : PLACES) {
            if (place[0].equals(id)) {
                return place;
            }
        }
        return null;
    }

    /** Distance between the place and {longitude, latitude}. */
    private static double distanceMeters(Object[] place, double[] lonLat) {
        return BackendStub.distanceMeters(lonLat[1], lonLat[0], (Double) place[5], (Double) place[6]);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        BackendStub.send(exchange, code, body, null);
    }
}
