/*
 * Wraps a NotifyErrorType in a FAILED SDK error whose error map and description() both hold that
 * type's description text.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.error

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.data.common.GenericSdkError
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType

@Keep
class NotifyError(errorType: NotifyErrorType): GenericSdkError<NotifyErrorType>(
    ResponseEventType.FAILED,
    errorType,
    mapOf("error" to listOf(errorType.description))
) {
    override fun description(): String {
        return errorType.description
    }
}
