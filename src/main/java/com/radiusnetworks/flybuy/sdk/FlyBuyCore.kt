package com.radiusnetworks.flybuy.sdk

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.ApiClient
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData
import com.radiusnetworks.flybuy.sdk.data.site.SitesManager
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyInitializationException
import com.radiusnetworks.flybuy.sdk.manager.ConfigManager
import com.radiusnetworks.flybuy.sdk.manager.CrashManager
import com.radiusnetworks.flybuy.sdk.manager.OrdersManager
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's core. configure must run first, with the server's base URL and the app's token.
 */
object FlyBuyCore {
    private const val PREFS_NAME = "FLYBUY_CORE_PREFS"
    private const val PREF_APP_INSTANCE_ID = "FLYBUY_APP_INSTANCE_ID"

    internal lateinit var applicationContext: Context
        private set

    /** Told of every activity start, after the orders manager. */
    @JvmField
    val onActivityStartedSubscriber: MutableList<Observer<Any>> = CopyOnWriteArrayList()

    /** Told of every activity stop, after the orders manager. */
    @JvmField
    val onActivityStoppedSubscriber: MutableList<Observer<Any>> = CopyOnWriteArrayList()

    val crashManager = CrashManager()

    @JvmStatic
    val orders = OrdersManager()

    val config = ConfigManager()

    val sites = SitesManager()

    /** The latest SDK config from the server, or one with every field unset before it arrives. */
    val sdkConfig: SdkConfig
        get() = config.sdkConfig

    private val lifecycleNotifier = ActivityLifecycleNotifier()

    /**
     * Points the API at baseUrl with appToken, follows the app's activities and fetches the SDK
     * config. Calling it again replaces the earlier settings.
     */
    @JvmStatic
    fun configure(context: Context, appToken: String, baseUrl: String) {
        val application = context.applicationContext as Application
        applicationContext = application
        FlyBuyApi.appTokenKey = appToken
        FlyBuyApi.appInstanceId = getAppInstanceID().toString()
        ApiClient.initialize(baseUrl, application.cacheDir)
        application.unregisterActivityLifecycleCallbacks(lifecycleNotifier)
        application.registerActivityLifecycleCallbacks(lifecycleNotifier)
        config.fetch(application)
    }

    /** This installation's id, made on first use and kept in the app's preferences. */
    @JvmStatic
    fun getAppInstanceID(): UUID {
        if (!::applicationContext.isInitialized) {
            throw FlyBuyInitializationException("FlyBuyCore", "FlyBuyCore.configure")
        }
        val prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString(PREF_APP_INSTANCE_ID, null)?.let { return UUID.fromString(it) }
        return UUID.randomUUID().also { prefs.edit().putString(PREF_APP_INSTANCE_ID, it.toString()).apply() }
    }

    /** Hands the data of a push message the app received to the config listeners, with the current config. */
    @JvmStatic
    fun onMessageReceived(data: Map<String, String>) {
        config.update(config.sdkConfig, Gson().run { fromJson(toJsonTree(data), FlybuyPushData::class.java) })
    }

    @JvmStatic
    fun onActivityStarted() {
        orders.onActivityStarted()
        onActivityStartedSubscriber.forEach { it.onChanged(Any()) }
    }

    @JvmStatic
    fun onActivityStopped() {
        orders.onActivityStopped()
        onActivityStoppedSubscriber.forEach { it.onChanged(Any()) }
    }
}
