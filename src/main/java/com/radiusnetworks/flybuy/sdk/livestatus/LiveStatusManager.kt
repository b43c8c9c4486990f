/*
 * Stores the application context and, when configured, gives the PickupManager singleton a
 * LiveStatusNotificationBuilder that is bound to this manager. Instances come only from the
 * SingletonHolder companion, because the constructor is private.
 */
package com.radiusnetworks.flybuy.sdk.livestatus

import android.content.Context
import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder

@Keep
class LiveStatusManager private constructor(unit: Unit) {
    internal lateinit var applicationContext: Context

    fun configure(context: Context) {
        try {
            // Storing the application context rather than the given one keeps this long-lived
            // singleton from holding on to an activity.
            applicationContext = context.applicationContext

            PickupManager.getInstance()
                .configureLiveStatusNotificationUpdater(
                    LiveStatusNotificationBuilder(context, this)
                )
        } catch (e: Exception) {
            // Any failure is reported to the crash manager and then rethrown, so the caller still
            // sees it.
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    @Keep
    companion object : SingletonHolder<LiveStatusManager, Unit>(::LiveStatusManager)
}
