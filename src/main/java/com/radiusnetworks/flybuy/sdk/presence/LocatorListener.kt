package com.radiusnetworks.flybuy.sdk.presence

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.data.common.SdkError

/**
 * Receives what happens to a started PresenceLocator.
 */
@Keep
public interface LocatorListener {
    public fun onStarted(locator: PresenceLocator)

    public fun onStopped(locator: PresenceLocator)

    /** A one-byte value written to the identifier characteristic. */
    public fun onEvent(locator: PresenceLocator, type: Int)

    public fun onFailure(locator: PresenceLocator, sdkError: SdkError)
}
