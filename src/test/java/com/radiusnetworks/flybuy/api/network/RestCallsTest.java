/*
 * Runs the API calls against a local BackendStub under Robolectric and checks the parsed answers.
 * setUp starts the stub, sets the app token and instance id, and points ApiClient at it. The
 * helpers ok and data execute a call synchronously and unwrap the success body. The first test
 * chains customer, order, app-instance, site and notify calls, so later calls depend on tokens and
 * ids from earlier ones. The second test covers error bodies, empty responses, paging and a
 * transport failure after the stub is stopped.
 */
package com.radiusnetworks.flybuy.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.model.ClaimOrderRequestData;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData;
import com.radiusnetworks.flybuy.api.model.GetSitesResponse;
import com.radiusnetworks.flybuy.api.model.LoginRequest;
import com.radiusnetworks.flybuy.api.model.NotifyEvent;
import com.radiusnetworks.flybuy.api.model.NotifyEventData;
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData;
import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest;
import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest;
import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest;
import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest;
import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequestData;
import com.radiusnetworks.flybuy.api.network.common.ApiEmptyResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiErrorResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiResponseFactory;
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse;
import com.radiusnetworks.flybuy.sdk.data.common.ExecuteApiKt;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStub;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Robolectric supplies the application used for the cache directory and for executeApi.
 */
@RunWith(RobolectricTestRunner.class)
public class RestCallsTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub started with this app token, which the API is then
        // configured to send.
        backend = BackendStub.start("app-token-2");
        FlyBuyApi.INSTANCE.setAppTokenKey("app-token-2");
        FlyBuyApi.INSTANCE.setAppInstanceId("instance-1");
        // There is no customer token until one is created in the first test.
        FlyBuyApi.INSTANCE.setCustomerApiToken("");
        // Sends every call to the stub's base URL, with the HTTP cache in the app's cache
        // directory.
        ApiClient.initialize(backend.baseUrl(), RuntimeEnvironment.getApplication().getCacheDir());
    }

    @After
    public void tearDown() {
        // Runs after every test. The second test has already stopped the stub before this point.
        backend.stop();
    }

    /**
     * Invokes the function to get the Retrofit call, executes it on this thread, and classifies
     * the result with ApiResponseFactory. Anything but a success fails with the response as the
     * message. The body is returned under an unchecked cast, so a wrong target type only fails
     * where it is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T ok(Function0<?> call) throws Exception {
        ApiResponse response = ApiResponseFactory.fromResponse(((Call<Object>) call.invoke()).execute());
        assertTrue(String.valueOf(response), response instanceof ApiSuccessResponse);
        return (T) ((ApiSuccessResponse) response).getBody();
    }

    /**
     * Most endpoints wrap their payload in a "data" object.
     */
    private static JsonObject data(Function0<?> call) throws Exception {
        return ((JsonObject) ok(call)).getAsJsonObject("data");
    }

    @Test
    public void everyCallReachesItsEndpointAndGetsTheServersAnswer() throws Exception {
        // Creates the customer whose id and API token the rest of the test uses.
        JsonObject customer = data(new CreateCustomerCall(new CreateCustomerRequest("Ann", "555", "car", "red", "AB1")));
        String id = customer.get("id").getAsString();
        // From here on, requests carry this customer's token.
        FlyBuyApi.INSTANCE.setCustomerApiToken(customer.get("api_token").getAsString());
        assertEquals("ann@example.org", data(new SignUpCustomerCall(new SignUpCustomerRequest("ann@example.org", "secret1"))).get("email").getAsString());
        // Login must return the same token that creation handed out.
        assertEquals(customer.get("api_token"), data(new LoginCall(new LoginRequest("ann@example.org", "secret1"))).get("api_token"));
        assertEquals("Ann", data(new GetCustomerCall(id)).get("name").getAsString());
        assertEquals("Ann B", data(new UpdateCustomerCall(new UpdateCustomerRequest("Ann B", null, null, null, null))).get("name").getAsString());
        // GetCurrentUserCall is run through RetrofitCallWrapper, and it sees the name changed by
        // the update just before.
        assertEquals("Ann B", data(new RetrofitCallWrapper(GetCurrentUserCall.INSTANCE)).get("name").getAsString());
        assertTrue(data(new RequestPasswordResetCall(new RequestNewPasswordRequest("ann@example.org"))).get("reset_sent").getAsBoolean());
        // The reset token is read from the stub, which records the one it issued.
        data(new SetNewPasswordCall(new SetNewPasswordRequest(backend.resetTokenFor("ann@example.org"), "secret2")));
        // Logging in with the new password succeeding, and returning the same id, shows that the
        // reset took effect.
        assertEquals(id, data(new LoginCall(new LoginRequest("ann@example.org", "secret2"))).get("id").getAsString());

        // Creates the order at site 3 whose id the order calls below use.
        JsonObject order = data(new CreateOrderCall(new CreateOrderRequestData(3, "P-1", "curbside")));
        String orderId = order.get("id").getAsString();
        // Checks the minor value the stub gives the order's first beacon region.
        assertEquals(1003, order.getAsJsonArray("beacon_regions").get(0).getAsJsonObject().get("minor").getAsInt());
        assertEquals("ready", data(new UpdateOrderCall(orderId, new UpdateOrderRequestData("ready", null))).get("state").getAsString());
        assertEquals("Ann B", data(new ClaimOrderCall(orderId, new ClaimOrderRequestData("Ann B", "curbside"))).get("customer_name").getAsString());
        // Sends a customer-state event with coordinates, and the server echoes the state back.
        assertEquals("waiting", data(new OrderEventCall(new OrderEventRequestData(order.get("id").getAsInt(), "waiting", 120, 40.0, -75.0)))
                .get("customer_state").getAsString());
        // This response is read without the data helper because its "data" is an array. It should
        // hold just the one order created above.
        assertEquals(1, ((JsonObject) ok(GetCurrentOrderCall.INSTANCE)).getAsJsonArray("data").size());

        // Reads the app instance's sdk_config, then sets its push token.
        assertEquals(20, data(GetAppInstanceCall.INSTANCE).getAsJsonObject("sdk_config").get("notify_max_sites").getAsInt());
        assertEquals("push-1", data(new PatchAppInstanceCall(new PatchAppInstanceRequest("push-1"))).get("push_token").getAsString());

        // "store 1" matches stores 1, 10, 11 and 12: two per page
        GetSitesResponse search = ok(new SearchCall("store 1", 1, 2, null, true));
        // Two results per page means the first page holds stores 1 and 10, and the four matches
        // fill two pages.
        assertEquals(List.of(1, 10), List.of(search.getData().get(0).getId(), search.getData().get(1).getId()));
        assertEquals(Integer.valueOf(2), search.getPages().getTotalPages());
        // 2 km around store 1 holds stores 1 and 2 (one kilometre apart)
        assertEquals(2, ((GetSitesResponse) ok(new NearbyLocationCall(40.0, -75.0, 2000f))).getData().size());
        // With these arguments the stub returns stores 2 and 3, in that order.
        GetSitesResponse nearby = ok(new NearbySearchCall(40.0, -75.0, 5000f, 2, 1, "open"));
        assertEquals(List.of(2, 3), List.of(nearby.getData().get(0).getId(), nearby.getData().get(1).getId()));

        NotifyEvent event = new NotifyEvent("g-1", "notification_clicked", "2024-05-01T10:00Z", 7, Map.of("k", "v"));
        // The server reports how many events it received, and the stub kept the sent event's guid.
        assertEquals(1, data(new NotifyEventCall(new NotifyEventData("instance-1", List.of(event)))).get("received").getAsInt());
        assertEquals("g-1", backend.notifyEvents().get(0).get("guid").getAsString());

        // The stub logs each request as method and path. The current-customer request is expected
        // to be logged with "auth" appended.
        assertTrue(backend.requests.contains("POST /api/v1/customers"));
        assertTrue(backend.requests.contains("GET /api/v1/customers/current auth"));
    }

    @Test
    public void errorBodiesTransportFailuresEmptyBodiesAndNextPages() throws Exception {
        // A failed login gives a 401 whose field errors are keyed by "email".
        ApiErrorResponse denied = (ApiErrorResponse) ApiResponseFactory.fromResponse(
                ((Call<?>) new LoginCall(new LoginRequest("nobody@example.org", "x")).invoke()).execute());
        assertEquals(401, denied.getCode());
        assertEquals(List.of("or password is invalid"), denied.getErrors().get("email"));

        // A body that is not JSON yields error code -2 instead of the HTTP status.
        ApiErrorResponse unreadable = (ApiErrorResponse) ApiResponseFactory.fromResponse(
                Response.error(502, ResponseBody.create("<html>bad gateway</html>", MediaType.get("text/html"))));
        assertEquals(-2, unreadable.getCode());
        // A JSON error body without an errors field gives an empty map, not null.
        ApiErrorResponse withoutErrors = (ApiErrorResponse) ApiResponseFactory.fromResponse(
                Response.error(422, ResponseBody.create("{\"message\":\"no\"}", MediaType.get("application/json"))));
        assertEquals(Map.of(), withoutErrors.getErrors());

        // An empty event list gets a 204, which is parsed as ApiEmptyResponse.
        ApiResponse empty = ApiResponseFactory.fromResponse(((Call<?>) new NotifyEventCall(new NotifyEventData("instance-1", List.of())).invoke()).execute());
        assertEquals(204, ((ApiEmptyResponse) empty).getCode());

        // With 1 as the fourth argument the next page is 2. With 3 there is no next page, so that
        // page is the last of the results within 20 km.
        ApiSuccessResponse first = (ApiSuccessResponse) ApiResponseFactory.fromResponse(FlyBuyApi.getSites(40.0, -75.0, 20000f, 1, 5, null).execute());
        assertEquals(Integer.valueOf(2), first.getNextPage());
        ApiSuccessResponse last = (ApiSuccessResponse) ApiResponseFactory.fromResponse(FlyBuyApi.getSites(40.0, -75.0, 20000f, 3, 5, null).execute());
        assertNull(last.getNextPage());

        // With the stub stopped, the connection fails at the transport level.
        backend.stop();
        // executeApi answers asynchronously, so the latch waits for the callback and the
        // AtomicReference carries its error across threads.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<SdkError> error = new AtomicReference<>();
        ExecuteApiKt.executeApi(RuntimeEnvironment.getApplication(), () -> FlyBuyApi.getSites("store", null, null, null, null),
                body -> body, response -> Unit.INSTANCE, (body, sdkError) -> {
                    error.set(sdkError);
                    done.countDown();
                    return Unit.INSTANCE;
                });
        // Fails the test if no callback comes within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A transport failure is reported as code -1 of type NO_CONNECTION, with at least one
        // error message.
        assertEquals(Integer.valueOf(-1), error.get().getCode());
        assertEquals(ResponseEventType.NO_CONNECTION, error.get().getType());
        assertFalse(error.get().getErrors().isEmpty());
    }
}
