package com.radiusnetworks.flybuy.api

import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.api.model.NotifyEventRequest
import com.radiusnetworks.flybuy.api.network.ApiClient
import com.radiusnetworks.flybuy.api.network.ApiService
import retrofit2.Call

/**
 * The tokens the interceptors send, and the calls the SDK makes itself. Each call is built from
 * ApiClient.retrofit, so ApiClient.initialize must run first.
 */
object FlyBuyApi {
    /** Sent as App-Token on every request. */
    var appTokenKey: String = ""

    /** Sent as the Authorization token once a customer has signed in; blank means none. */
    var customerApiToken: String = ""

    /** Sent as App-Instance-ID on every request. */
    var appInstanceId: String = ""

    private val service: ApiService
        get() = ApiClient.retrofit.create(ApiService::class.java)

    @JvmStatic
    fun getSites(
        latitude: Double,
        longitude: Double,
        radius: Float,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
    ): Call<GetSitesResponse> = service.getSites(latitude, longitude, radius, page, per, operationalStatus)

    @JvmStatic
    fun getSites(
        query: String?,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
    ): Call<GetSitesResponse> = service.getSites(query, page, per, operationalStatus, matchPartnerIdentifier)

    @JvmStatic
    fun getNotifyNotifications(latitude: Double, longitude: Double, radius: Float): Call<GetNotifyNotificationsResponse> =
        service.getNotifyNotifications(latitude, longitude, radius)

    @JvmStatic
    fun notifyEvent(data: NotifyEventData): Call<JsonObject> = service.notifyEvent(NotifyEventRequest(data))
}
