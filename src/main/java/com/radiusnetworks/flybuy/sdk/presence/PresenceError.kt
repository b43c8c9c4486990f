/*
 * Wraps a PresenceErrorType as a failed-response SDK error, filing its description under the
 * "error" key and returning the same text from description().
 */
package com.radiusnetworks.flybuy.sdk.presence

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.data.common.GenericSdkError
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType

/**
 * A Presence Error object.
 */
@Keep
public class PresenceError(
    errorType : PresenceErrorType
) : GenericSdkError<PresenceErrorType>(ResponseEventType.FAILED, errorType, mapOf("error" to listOf(errorType.description))) {
    public override fun description() : String = errorType.description
}
