package com.radiusnetworks.flybuy.sdk.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.GetCurrentOrderCall
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import retrofit2.Call

/**
 * The signed-in customer's open orders, as the server sends them. They are read again each time
 * the app comes to the foreground, that is when its first activity starts.
 */
class OrdersManager internal constructor() {
    private val openOrders = MutableLiveData<List<Any>>(emptyList())

    private var startedActivities = 0

    internal fun onActivityStarted() {
        startedActivities++
        if (startedActivities == 1) {
            fetchOpenOrders()
        }
    }

    internal fun onActivityStopped() {
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    /** Must be called on the main thread; the listener also hears of the current list. */
    fun addOpenOrdersChangeListener(listener: Observer<List<Any>>) {
        openOrders.observeForever(listener)
    }

    /** Must be called on the main thread. */
    fun removeOpenOrdersChangeListener(listener: Observer<List<Any>>) {
        openOrders.removeObserver(listener)
    }

    /** The beacon regions of the open order with this id; empty while no such order is open. */
    fun getBeaconRegionsForOrder(orderId: Int): LiveData<List<JsonObject>> = openOrders.map { orders ->
        orders.filterIsInstance<JsonObject>()
            .firstOrNull { it.get("id")?.asInt == orderId }
            ?.getAsJsonArray("beacon_regions")
            ?.map { it.asJsonObject }
            ?: emptyList()
    }

    /** Reads the open orders when a customer is signed in; a failed read keeps the current list. */
    fun fetchOpenOrders() {
        if (FlyBuyApi.customerApiToken.isBlank()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        executeApi(
            FlyBuyCore.applicationContext,
            { GetCurrentOrderCall.INSTANCE.invoke() as Call<JsonObject> },
            { body -> body.getAsJsonArray("data").map { it.asJsonObject } },
            { },
            { orders: List<JsonObject>?, _ -> orders?.let { openOrders.postValue(it) } },
        )
    }
}
