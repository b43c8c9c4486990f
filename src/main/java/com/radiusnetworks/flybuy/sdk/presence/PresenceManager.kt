package com.radiusnetworks.flybuy.sdk.presence

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyInitializationException
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException
import com.radiusnetworks.flybuy.sdk.logging.logv
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import java.util.UUID

/**
 * PresenceManager provides the interface for publicly accessible Presence functionality.
 */
@Keep
public class PresenceManager private constructor(unit: Unit) {
    @Keep
    public companion object: SingletonHolder<PresenceManager, Unit>(::PresenceManager)

    private var initialized : Boolean = false
    private lateinit var locatorManager: PresenceLocatorFactory
    internal lateinit var applicationContext : Context
    private val serviceInterface = PresenceServiceStarter(this)

    /**
     * The presence identifier UUID
     */
    public val presenceUUID : UUID
        get() {
            // Throws UninitializedPropertyAccessException if configure has not run, because
            // locatorManager is lateinit.
            return locatorManager.presenceUUID
        }

    /**
     * The current, started, locator
     */
    public val active : PresenceLocator?
        get() {
            return locatorManager.presenceLocator
        }

    /**
     * Used to initialize presence features.
     *
     * @param context the Android application context
     * @param presenceUUID the namespace UUID
     *
     * @throws FlyBuyRuntimeException if called more than once.
     */
    public fun configure(context: Context, presenceUUID: UUID) =
        synchronized(this) {
            // A second configure always throws, even with the same UUID.
            if (initialized)
                throw FlyBuyRuntimeException("PresenceManager.configure called more than once.")

            // Stores the application context, so an Activity passed in is not retained.
            applicationContext = context.applicationContext
            locatorManager = PresenceLocatorFactory(presenceUUID, serviceInterface)
            initialized = true
            logv(this, false, "PresenceManager configured")
        }

    /**
     * Creates a new locator using a presence identifier (8 byte) and optional payload (string)
     *
     * @param presenceIdentifier the site specific identifier
     * @param payload the site description string (max 32 bytes)
     * @param callback lambda to receive the presence locator and/or sdk error
     */
    public fun createLocatorWithIdentifier(
        presenceIdentifier : ByteArray,
        payload: String? = null,
        callback: (PresenceLocator?, SdkError?) -> Unit
    ) {
        checkIfInitialized()
        locatorManager.createPresenceLocator(presenceIdentifier, payload, callback)
    }

    /**
     * Starts the advertisement for the given locator
     *
     * @param locator the locator to advertise
     */
    public fun start(locator: PresenceLocator) {
        checkIfInitialized()

        // start, stop and notifyStopped lock the same boxed 0. This makes the check-then-set of
        // presenceLocator atomic among them, but it is not the lock configure uses.
        synchronized(0) {
            if (locatorManager.presenceLocator != null)
                // The failure goes to the already active locator's listener; the rejected
                // locator's listener is never called.
                PresenceError(PresenceErrorType.LOCATOR_ALREADY_STARTED).run {
                    locatorManager.presenceLocator?.listener?.onFailure(locatorManager.presenceLocator!!, this)
                }
            else {
                locatorManager.presenceLocator = locator
                locatorManager.serviceInterface.start()
            }
        }
    }

    /**
     * Stops the advertisement for the active locator
     *
     * @returns error if the locator was not started
     */
    public fun stop() : SdkError? {
        checkIfInitialized()

        var error : SdkError? = null

        synchronized(0) {
            // presenceLocator stays set here. It is only cleared in notifyStopped, once the
            // service reports the stop.
            if (locatorManager.presenceLocator == null) error = PresenceError(PresenceErrorType.LOCATOR_NOT_STARTED)
            else {
                // Ask the presence service to stop advertising
                val context = applicationContext
                val intent = Intent(context, PresenceService::class.java)
                intent.putExtra("extra_presence_service_stop_advertising", true)
                context.startService(intent)
            }
        }
        return error
    }

    private fun checkIfInitialized() {
        if(!initialized)
            throw FlyBuyInitializationException("PresenceManager", "PresenceManager.configure(...)")
    }

    internal fun notifyEvent(type: Int) {
        locatorManager.presenceLocator?.run {
            this.listener?.onEvent(this, type)
        }
    }

    internal fun notifyStarted() {
        locatorManager.presenceLocator?.run {
            this.listener?.onStarted(this)
        }
    }

    internal fun notifyError(sdkError: SdkError) {
        locatorManager.presenceLocator?.run {
            this.listener?.onFailure(this, sdkError)
        }
    }

    internal fun notifyStopped() {

        synchronized(0) {
            // Clears the active locator before calling onStopped, so start can succeed from inside
            // the callback. The lock is re-entrant on this thread.
            locatorManager.presenceLocator.run {
                locatorManager.presenceLocator = null
                this?.run {
                    this.listener?.onStopped(this)
                }
            }
        }
    }
}
