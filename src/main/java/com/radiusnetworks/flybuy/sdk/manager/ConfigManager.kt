package com.radiusnetworks.flybuy.sdk.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.api.network.GetAppInstanceCall
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData
import retrofit2.Call

/** Holds the SDK config this app instance gets from the server and tells listeners of changes. */
class ConfigManager internal constructor() {
    private val changes = MutableLiveData<Pair<SdkConfig, FlybuyPushData?>>()

    var sdkConfig: SdkConfig = SdkConfig()
        private set

    /** Must be called on the main thread; the listener also hears of the current config, if any. */
    fun addConfigChangeListener(listener: Observer<Pair<SdkConfig, FlybuyPushData?>>) {
        changes.observeForever(listener)
    }

    /** Reads the config from this app instance on the server; a failed read keeps the current one. */
    internal fun fetch(context: Context) {
        @Suppress("UNCHECKED_CAST")
        executeApi(
            context,
            { GetAppInstanceCall.INSTANCE.invoke() as Call<JsonObject> },
            { body -> Gson().fromJson(body.getAsJsonObject("data")?.get("sdk_config"), SdkConfig::class.java) },
            { },
            { config: SdkConfig?, _ -> config?.let { update(it, null) } },
        )
    }

    internal fun update(config: SdkConfig, pushData: FlybuyPushData?) {
        sdkConfig = config
        changes.postValue(config to pushData)
    }
}
