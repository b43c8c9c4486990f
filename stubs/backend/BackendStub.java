/*
 * Stand-in for the SDK's backend server, used by the tests and the example only (not part of the SDK).
 * A plain JDK HTTP server on the loopback address and a port chosen at start, serving the endpoints that
 * ApiService and FlyBuyApi declare under baseUrl(). Its data lives in memory: the sites, pickup configs and
 * notify campaigns it is started with, and the customers, orders, app instances and notify events it is
 * sent. Every answer is computed from that data and the request; every request must carry the App-Token
 * it was started with, and customer endpoints the Authorization token of a customer it made. Sign-in,
 * sign-up and password reset are plain stand-ins (passwords kept as sent, reset tokens readable by tests).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    private static final String PREFIX = "/api/v1/";
    private static final Pattern TOKEN = Pattern.compile("Token token=\"([^\"]+)\"");

    private final HttpServer server;
    private final String appToken;
    private final Gson gson = new Gson();
    private final List<JsonObject> sites = new ArrayList<>();
    private final JsonArray pickupConfigs = new JsonArray();
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final JsonObject sdkConfig;
    private final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> appInstances = new LinkedHashMap<>();
    private final Map<String, String> resetTokens = new LinkedHashMap<>();
    private final List<JsonObject> notifyEvents = new ArrayList<>();
    /** One line per request served: "METHOD path", with " auth" when it carried a customer token. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** When not 0, POST notify/events answers with this status and stores nothing. */
    public volatile int notifyEventsFailure;
    /** The minimum interval between notify syncs that the notifications answer gives. */
    public volatile int notifySyncIntervalSeconds = 300;

    private BackendStub(String appToken) throws IOException {
        this.appToken = appToken;
        // Twelve sites one kilometre apart northwards from 40.0,-75.0; every fourth is closed and has no preparing
        // state in its pickup config, every third has a beacon.
        for (int i = 1; i <= 12; i++) {
            JsonObject site = new JsonObject();
            site.addProperty("id", i);
            site.addProperty("name", "Store " + i);
            site.addProperty("partner_identifier", "S" + i);
            site.addProperty("full_address", i + " Main Street");
            site.addProperty("latitude", String.valueOf(40.0 + (i - 1) * 0.009));
            site.addProperty("longitude", "-75.0");
            site.addProperty("operational_status", i % 4 == 0 ? "closed" : "open");
            site.addProperty("pickup_config_id", i % 4 == 0 ? 2 : 1);
            site.addProperty("geofence_radius_meters", 150);
            if (i % 3 == 0) {
                site.addProperty("beacon_minor", 1000 + i);
            }
            sites.add(site);
        }
        JsonObject pickupConfig = gson.fromJson("{\"id\":1,\"pickup_type_configs\":[{\"pickup_type\":\"curbside\",\"pickup_type_localized_string\":\"Curbside\","
                + "\"show_vehicle_info_fields\":true,\"require_vehicle_info\":false,\"show_handoff_vehicle_locations\":false}],"
                + "\"order_progress_states\":[{\"state\":\"created\",\"state_localized_string\":\"Received\"},"
                + "{\"state\":\"preparing\",\"state_localized_string\":\"Preparing\"},"
                + "{\"state\":\"ready\",\"state_localized_string\":\"Ready\"}]}", JsonObject.class);
        JsonObject closedConfig = pickupConfig.deepCopy();
        closedConfig.addProperty("id", 2);
        closedConfig.getAsJsonArray("order_progress_states").remove(1);
        pickupConfigs.add(pickupConfig);
        pickupConfigs.add(closedConfig);
        campaigns.add(gson.fromJson("{\"id\":7,\"start_day\":\"2020-01-01\",\"end_day\":\"2099-12-31\",\"repeatability\":\"daily\","
                + "\"geofence_radius_meters\":200,\"content\":{\"metadata\":\"{\\\"offer\\\":\\\"coffee\\\"}\",\"notification\":"
                + "{\"title\":\"Nearby\",\"body\":\"Order ahead\"},\"deep_link_url\":\"app://offers/7\"},\"defer_on_pickup\":true,"
                + "\"region_type\":\"geofence\",\"beacon_uuid\":null,\"beacon_major\":null}", JsonObject.class));
        campaigns.add(gson.fromJson("{\"id\":8,\"start_day\":\"2020-01-01\",\"end_day\":\"2099-12-31\",\"repeatability\":\"once\","
                + "\"geofence_radius_meters\":null,\"content\":{\"metadata\":null,\"notification\":{\"title\":\"Welcome\",\"body\":null},"
                + "\"deep_link_url\":null},\"defer_on_pickup\":false,\"region_type\":\"beacon\","
                + "\"beacon_uuid\":\"2f234454-cf6d-4a0f-adf2-f4911ba9ffa6\",\"beacon_major\":100}", JsonObject.class));
        sdkConfig = gson.fromJson("{\"notify_max_sites\":20,\"notify_config\":{\"default_site_search_radius_meters\":5000,"
                + "\"sites_fetch_latitude_precision\":3,\"sites_fetch_longitude_precision\":3,\"default_geofence_radius_meters\":150,"
                + "\"analytics_event_limit\":20},\"eta_config\":{\"minimum_eta_cache_interval\":60,"
                + "\"cache_filter_eta_seconds_multiplier\":1.5}}", JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server that accepts requests carrying this App-Token. */
    public static BackendStub start(String appToken) throws IOException {
        BackendStub stub = new BackendStub(appToken);
        stub.server.start();
        return stub;
    }

    /** The base URL to give the SDK. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + PREFIX;
    }

    /** Stops at once; connections still open are dropped. */
    public void stop() {
        server.stop(0);
    }

    /** Serves one more notify campaign, given as the JSON the server sends. */
    public synchronized void addCampaign(String json) {
        campaigns.add(gson.fromJson(json, JsonObject.class));
    }

    /** Changes an order as the store would, with the fields given as the JSON the server sends. */
    public synchronized void changeOrder(int id, String json) {
        addAll(orders.get(id), gson.fromJson(json, JsonObject.class));
    }

    /** Sets each of the fields on target, replacing what it held under that name. */
    private static void addAll(JsonObject target, JsonObject fields) {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            target.add(entry.getKey(), entry.getValue());
        }
    }

    public synchronized List<JsonObject> notifyEvents() {
        return new ArrayList<>(notifyEvents);
    }

    /** The reset token last sent for this email, as the stand-in for the reset mail. */
    public synchronized String resetTokenFor(String email) {
        return resetTokens.get(email);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject customer = customerFor(exchange.getRequestHeaders().getFirst("Authorization"));
        requests.add(method + " " + path + (customer != null ? " auth" : ""));
        if (!path.startsWith(PREFIX)) {
            send(exchange, 404, errors("path", "is unknown"), null);
            return;
        }
        if (!appToken.equals(exchange.getRequestHeaders().getFirst("App-Token"))) {
            send(exchange, 401, errors("app_token", "is invalid"), null);
            return;
        }
        String route = method + " " + path.substring(PREFIX.length());
        JsonObject body = "GET".equals(method) ? new JsonObject() : readBody(exchange);
        String instanceId = exchange.getRequestHeaders().getFirst("App-Instance-ID");
        String[] parts = route.split(" ")[1].split("/");

        if (route.equals("POST customers/sign_in")) {
            JsonObject match = null;
            for (JsonObject c : customers.values()) {
                if (c.has("email") && str(body, "email").equals(str(c, "email")) && str(body, "password").equals(str(c, "password"))) {
                    match = c;
                }
            }
            if (match == null) {
                send(exchange, 401, errors("email", "or password is invalid"), null);
            } else {
                send(exchange, 200, data(publicCustomer(match)), null);
            }
        } else if (route.equals("POST customers")) {
            if (str(body, "name").isEmpty()) {
                send(exchange, 422, errors("name", "can't be blank"), null);
                return;
            }
            JsonObject c = body.deepCopy();
            c.addProperty("id", customers.size() + 1);
            c.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
            customers.put(c.get("id").getAsInt(), c);
            send(exchange, 201, data(publicCustomer(c)), null);
        } else if (route.equals("GET app_instance") || route.equals("PATCH app_instance")) {
            if (instanceId == null || instanceId.isEmpty()) {
                send(exchange, 422, errors("app_instance_id", "is missing"), null);
                return;
            }
            JsonObject instance = appInstances.get(instanceId);
            if (instance == null) {
                instance = new JsonObject();
                instance.addProperty("id", instanceId);
                instance.add("push_token", null);
                appInstances.put(instanceId, instance);
            }
            if (body.has("push_token")) {
                instance.add("push_token", body.get("push_token"));
            }
            JsonObject answer = instance.deepCopy();
            answer.add("sdk_config", sdkConfig);
            send(exchange, 200, data(answer), null);
        } else if (route.equals("GET sites")) {
            listSites(exchange, query);
        } else if (route.equals("GET notify/notifications")) {
            notifications(exchange, query);
        } else if (route.equals("POST notify/events")) {
            if (notifyEventsFailure != 0) {
                send(exchange, notifyEventsFailure, errors("events", "were not stored"), null);
                return;
            }
            JsonObject batch = body.getAsJsonObject("data");
            JsonArray events = batch == null || !batch.has("events") ? new JsonArray() : batch.getAsJsonArray("events");
            for (JsonElement event : events) {
                JsonObject stored = event.getAsJsonObject().deepCopy();
                stored.add("app_instance_id", batch.get("app_instance_id"));
                notifyEvents.add(stored);
            }
            if (events.size() == 0) {
                send(exchange, 204, null, null);
            } else {
                JsonObject answer = new JsonObject();
                answer.addProperty("received", events.size());
                answer.addProperty("stored", notifyEvents.size());
                send(exchange, 201, data(answer), null);
            }
        } else if (route.equals("POST customers/password")) {
            JsonObject account = null;
            for (JsonObject c : customers.values()) {
                if (str(body, "email").equals(str(c, "email"))) {
                    account = c;
                }
            }
            if (account == null) {
                send(exchange, 404, errors("email", "not found"), null);
                return;
            }
            resetTokens.put(str(account, "email"), UUID.randomUUID().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("email", str(account, "email"));
            answer.addProperty("reset_sent", true);
            send(exchange, 200, data(answer), null);
        } else if (route.equals("PUT customers/password")) {
            String email = null;
            for (Map.Entry<String, String> entry : resetTokens.entrySet()) {
                if (entry.getValue().equals(str(body, "reset_password_token"))) {
                    email = entry.getKey();
                }
            }
            if (email == null || str(body, "password").isEmpty()) {
                send(exchange, 422, errors("reset_password_token", "is invalid"), null);
                return;
            }
            resetTokens.remove(email);
            for (JsonObject c : customers.values()) {
                if (email.equals(str(c, "email"))) {
                    c.addProperty("password", str(body, "password"));
                    send(exchange, 200, data(publicCustomer(c)), null);
                }
            }
        } else if (customer == null) {
            send(exchange, 401, errors("authorization", "is missing or invalid"), null);
        } else if (route.equals("POST customers/sign_up")) {
            if (str(body, "email").isEmpty() || str(body, "password").length() < 6) {
                send(exchange, 422, errors("password", "is too short (minimum is 6 characters)"), null);
                return;
            }
            customer.addProperty("email", str(body, "email"));
            customer.addProperty("password", str(body, "password"));
            send(exchange, 200, data(publicCustomer(customer)), null);
        } else if (route.equals("GET customers/current")) {
            send(exchange, 200, data(publicCustomer(customer)), null);
        } else if (route.equals("PATCH customers/current")) {
            addAll(customer, body);
            send(exchange, 200, data(publicCustomer(customer)), null);
        } else if (route.startsWith("GET customers/") && parts.length == 2) {
            if (!parts[1].equals(customer.get("id").getAsString())) {
                send(exchange, 404, errors("customer", "not found"), null);
            } else {
                send(exchange, 200, data(publicCustomer(customer)), null);
            }
        } else if (route.equals("POST orders")) {
            JsonObject fields = body.getAsJsonObject("data");
            JsonObject site = fields == null || !fields.has("site_id") ? null : site(fields.get("site_id").getAsInt());
            if (site == null) {
                send(exchange, 422, errors("site_id", "is not a known site"), null);
                return;
            }
            JsonObject order = fields.deepCopy();
            order.addProperty("id", orders.size() + 1);
            order.add("customer_id", customer.get("id"));
            order.addProperty("state", "created");
            order.add("customer_state", null);
            order.add("beacon_regions", beaconRegions(site));
            orders.put(order.get("id").getAsInt(), order);
            send(exchange, 201, data(order), null);
        } else if (route.equals("GET orders/current")) {
            JsonArray open = new JsonArray();
            for (JsonObject order : orders.values()) {
                String state = str(order, "state");
                if (customer.get("id").equals(order.get("customer_id")) && !state.equals("completed") && !state.equals("cancelled")) {
                    open.add(order);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", open);
            send(exchange, 200, answer, null);
        } else if (route.equals("POST orders/events")) {
            JsonObject event = body.getAsJsonObject("data");
            JsonObject order = event == null || !event.has("order_id") ? null : orders.get(event.get("order_id").getAsInt());
            if (order == null || !customer.get("id").equals(order.get("customer_id"))) {
                send(exchange, 404, errors("order", "not found"), null);
                return;
            }
            for (String key : new String[]{"customer_state", "eta_seconds", "latitude", "longitude"}) {
                if (event.has(key)) {
                    order.add(key, event.get(key));
                }
            }
            send(exchange, 201, data(order), null);
        } else if (parts.length >= 2 && parts[0].equals("orders") && orders.containsKey(intOrZero(parts[1]))) {
            JsonObject order = orders.get(intOrZero(parts[1]));
            JsonObject fields = body.getAsJsonObject("data");
            if (route.startsWith("POST ") && parts.length == 3 && parts[2].equals("claim")) {
                order.add("customer_id", customer.get("id"));
            } else if (!route.startsWith("PATCH ") || parts.length != 2 || !customer.get("id").equals(order.get("customer_id"))) {
                send(exchange, 404, errors("order", "not found"), null);
                return;
            }
            if (fields != null) {
                addAll(order, fields);
            }
            send(exchange, 200, data(order), null);
        } else {
            send(exchange, 404, errors("path", "is unknown"), null);
        }
    }

    private void listSites(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        String text = query.get("query");
        boolean exact = "true".equals(query.get("match_partner_identifier"));
        String status = query.containsKey("operational_status") ? query.get("operational_status") : query.get("filter");
        boolean includeClosed = !query.containsKey("include_closed") || "true".equals(query.get("include_closed"));
        for (JsonObject site : sites) {
            if (text != null && !(exact ? text.equals(str(site, "partner_identifier"))
                    : (str(site, "name") + " " + str(site, "partner_identifier")).toLowerCase().contains(text.toLowerCase()))) {
                continue;
            }
            if ((status != null && !status.equals(str(site, "operational_status"))) || (!includeClosed && "closed".equals(str(site, "operational_status")))) {
                continue;
            }
            if (query.containsKey("latitude") && distanceMeters(site, query) > Double.parseDouble(query.get("radius"))) {
                continue;
            }
            found.add(site);
        }
        if (query.containsKey("latitude")) {
            found.sort((a, b) -> Double.compare(distanceMeters(a, query), distanceMeters(b, query)));
        }
        int from;
        int count;
        int page = 1;
        if (query.containsKey("limit") || query.containsKey("offset")) {
            from = intOrZero(query.get("offset"));
            count = query.containsKey("limit") ? intOrZero(query.get("limit")) : found.size();
        } else {
            page = Math.max(1, query.containsKey("page") ? intOrZero(query.get("page")) : 1);
            count = Math.max(1, query.containsKey("per") ? intOrZero(query.get("per")) : 20);
            from = (page - 1) * count;
        }
        int totalPages = Math.max(1, (found.size() + count - 1) / Math.max(1, count));
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + count); i++) {
            slice.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", slice);
        JsonObject included = new JsonObject();
        included.add("pickup_configs", pickupConfigs);
        answer.add("included", included);
        JsonObject pages = new JsonObject();
        pages.addProperty("current_page", page);
        pages.addProperty("total_pages", totalPages);
        answer.add("pages", pages);
        String link = null;
        if (!query.containsKey("limit") && !query.containsKey("offset") && page < totalPages) {
            String raw = exchange.getRequestURI().getRawQuery();
            String others = raw == null ? "" : raw.replaceAll("(^|&)page=[^&]*", "");
            String next = baseUrl() + "sites?" + (others.isEmpty() ? "" : others.replaceFirst("^&", "") + "&") + "page=" + (page + 1);
            link = "<" + next + ">; rel=\"next\"";
        }
        send(exchange, 200, answer, link);
    }

    private void notifications(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!query.containsKey("latitude") || !query.containsKey("longitude") || !query.containsKey("radius")) {
            send(exchange, 422, errors("latitude", "longitude and radius are required"), null);
            return;
        }
        double radius = Double.parseDouble(query.get("radius"));
        JsonArray data = new JsonArray();
        JsonArray nearSites = new JsonArray();
        JsonArray usedCampaigns = new JsonArray();
        for (JsonObject site : sites) {
            double distance = distanceMeters(site, query);
            if (distance <= radius && "open".equals(str(site, "operational_status"))) {
                JsonObject near = new JsonObject();
                near.add("id", site.get("id"));
                near.addProperty("distance_meters", String.valueOf(Math.round(distance)));
                near.add("latitude", site.get("latitude"));
                near.add("longitude", site.get("longitude"));
                near.add("beacon_minor", site.get("beacon_minor"));
                nearSites.add(near);
            }
        }
        for (JsonObject campaign : campaigns) {
            boolean beacon = "beacon".equals(str(campaign, "region_type"));
            boolean used = false;
            for (JsonElement element : nearSites) {
                JsonObject near = element.getAsJsonObject();
                if (beacon && near.get("beacon_minor").isJsonNull()) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.add("campaign_id", campaign.get("id"));
                entry.add("site_id", near.get("id"));
                data.add(entry);
                used = true;
            }
            if (used) {
                usedCampaigns.add(campaign);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        JsonObject included = new JsonObject();
        included.add("campaigns", usedCampaigns);
        included.add("sites", nearSites);
        answer.add("included", included);
        answer.addProperty("min_sync_interval_seconds", notifySyncIntervalSeconds);
        send(exchange, 200, answer, null);
    }

    private JsonArray beaconRegions(JsonObject site) {
        JsonArray regions = new JsonArray();
        if (site.has("beacon_minor")) {
            for (JsonObject campaign : campaigns) {
                if ("beacon".equals(str(campaign, "region_type"))) {
                    JsonObject region = new JsonObject();
                    region.add("uuid", campaign.get("beacon_uuid"));
                    region.add("major", campaign.get("beacon_major"));
                    region.add("minor", site.get("beacon_minor"));
                    regions.add(region);
                }
            }
        }
        return regions;
    }

    private JsonObject site(int id) {
        for (JsonObject site : sites) {
            if (site.get("id").getAsInt() == id) {
                return site;
            }
        }
        return null;
    }

    private JsonObject customerFor(String authorization) {
        Matcher matcher = TOKEN.matcher(authorization == null ? "" : authorization);
        if (matcher.matches()) {
            for (JsonObject c : customers.values()) {
                if (matcher.group(1).equals(str(c, "api_token"))) {
                    return c;
                }
            }
        }
        return null;
    }

    private static JsonObject publicCustomer(JsonObject customer) {
        JsonObject copy = customer.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static double distanceMeters(JsonObject site, Map<String, String> query) {
        return distanceMeters(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude")),
                Double.parseDouble(str(site, "latitude")), Double.parseDouble(str(site, "longitude")));
    }

    /** Great-circle distance in meters; the place-search stand-in measures with it too. */
    public static double distanceMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject data(JsonObject value) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", value);
        return wrapper;
    }

    /** An error body: messages by field, the shape the SDK reads error bodies in. */
    public static JsonObject errors(String field, String message) {
        JsonObject errors = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        errors.add(field, messages);
        JsonObject wrapper = new JsonObject();
        wrapper.add("errors", errors);
        return wrapper;
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    /** The query's parameters; a repeated one reads as one comma-separated value. */
    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.merge(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
                }
            }
        }
        return query;
    }

    /** Answers with code, the Link header if given, and the JSON body, or no body when it is null. */
    public static void send(HttpExchange exchange, int code, JsonObject body, String link) throws IOException {
        if (link != null) {
            exchange.getResponseHeaders().add("Link", link);
        }
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
