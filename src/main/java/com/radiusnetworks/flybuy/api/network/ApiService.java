/*
 * Retrofit turns each annotated method into an HTTP request against the base URL. Path parameters
 * fill {id}, and a null Query argument is left out of the URL, so optional filters such as page or
 * operational_status are sent only when given. Several methods share the sites endpoint and differ
 * only in which query parameters they send. Request bodies are written by Gson, which by default
 * omits null fields.
 */
package com.radiusnetworks.flybuy.api.network;

import com.google.gson.JsonObject;
import com.radiusnetworks.flybuy.api.model.ClaimOrderRequest;
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.CreateOrderRequest;
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse;
import com.radiusnetworks.flybuy.api.model.GetSitesResponse;
import com.radiusnetworks.flybuy.api.model.LoginRequest;
import com.radiusnetworks.flybuy.api.model.NotifyEventRequest;
import com.radiusnetworks.flybuy.api.model.OrderEventRequest;
import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest;
import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest;
import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest;
import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest;
import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest;
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The SDK's REST endpoints, relative to the base URL given to ApiClient.initialize. Bodies that
 * no SDK code reads are kept as plain JSON objects.
 */
public interface ApiService {
    @POST("customers/sign_in")
    Call<JsonObject> login(@Body LoginRequest request);

    @POST("customers")
    Call<JsonObject> createCustomer(@Body CreateCustomerRequest request);

    @POST("customers/sign_up")
    Call<JsonObject> signUpCustomer(@Body SignUpCustomerRequest request);

    /**
     * customerId goes into the path as given.
     */
    @GET("customers/{id}")
    Call<JsonObject> getCustomer(@Path("id") String customerId);

    @GET("customers/current")
    Call<JsonObject> getCurrentUser();

    /**
     * Gson drops null fields of the request by default, so only the fields that are set reach the
     * server.
     */
    @PATCH("customers/current")
    Call<JsonObject> updateCustomer(@Body UpdateCustomerRequest request);

    @POST("customers/password")
    Call<JsonObject> requestNewPassword(@Body RequestNewPasswordRequest request);

    @PUT("customers/password")
    Call<JsonObject> setNewPassword(@Body SetNewPasswordRequest request);

    @POST("orders")
    Call<JsonObject> createOrder(@Body CreateOrderRequest request);

    /**
     * As with the customer update, only non-null fields of the body are sent.
     */
    @PATCH("orders/{id}")
    Call<JsonObject> updateOrder(@Path("id") String orderId, @Body UpdateOrderRequest request);

    @POST("orders/{id}/claim")
    Call<JsonObject> claimOrder(@Path("id") String orderId, @Body ClaimOrderRequest request);

    @GET("orders/current")
    Call<JsonObject> getCurrentOrder();

    @POST("orders/events")
    Call<JsonObject> createOrderEvent(@Body OrderEventRequest request);

    @GET("app_instance")
    Call<JsonObject> getAppInstance();

    @PATCH("app_instance")
    Call<JsonObject> patchAppInstance(@Body PatchAppInstanceRequest request);

    /**
     * Nearby sites, reached through FlyBuyApi.getSites: the coordinates and radius are always
     * sent, while page, per and operational_status are sent only when non-null.
     */
    @GET("sites")
    Call<GetSitesResponse> getSites(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("radius") float radius,
                                    @Query("page") Integer page, @Query("per") Integer per, @Query("operational_status") String operationalStatus);

    /**
     * Text search, reached through the other FlyBuyApi.getSites; match_partner_identifier is sent
     * only when non-null.
     */
    @GET("sites")
    Call<GetSitesResponse> getSites(@Query("query") String query, @Query("page") Integer page, @Query("per") Integer per,
                                    @Query("operational_status") String operationalStatus, @Query("match_partner_identifier") Boolean matchPartnerIdentifier);

    /**
     * Also a text search, but with filter and include_closed in place of operational_status and
     * match_partner_identifier.
     */
    @GET("sites")
    Call<GetSitesResponse> search(@Query("query") String query, @Query("page") Integer page, @Query("per") Integer pageSize,
                                  @Query("filter") String filter, @Query("include_closed") Boolean includeClosed);

    /**
     * Coordinates here are strings, passed into the query exactly as given.
     */
    @GET("sites")
    Call<GetSitesResponse> getNearbyLocations(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("radius") float radius);

    /**
     * Pages by limit and offset rather than by page and per.
     */
    @GET("sites")
    Call<GetSitesResponse> searchNearby(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("radius") float radius,
                                        @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("filter") String filter);

    /**
     * Reached through FlyBuyApi.getNotifyNotifications; the answer also carries the minimum wait
     * before the next sync.
     */
    @GET("notify/notifications")
    Call<GetNotifyNotificationsResponse> getNotifyNotifications(@Query("latitude") double latitude, @Query("longitude") double longitude,
                                                                @Query("radius") float radius);

    /**
     * FlyBuyApi.notifyEvent wraps the batch in a NotifyEventRequest before this call.
     */
    @POST("notify/events")
    Call<JsonObject> notifyEvent(@Body NotifyEventRequest request);
}
