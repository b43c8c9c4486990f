package com.radiusnetworks.flybuy.sdk.data.common

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType

/**
 * An error reported by the SDK: its kind, the response code when one came back, and the
 * messages by field.
 */
@Keep
open class SdkError(
    val type: ResponseEventType,
    val code: Int? = null,
    val errors: Map<String, List<String>> = emptyMap(),
) {
    open fun description(): String = errors.values.flatten().joinToString(" ")
}

/**
 * An SdkError that also names a feature's own error type.
 */
@Keep
open class GenericSdkError<T>(
    type: ResponseEventType,
    val errorType: T,
    errors: Map<String, List<String>>,
) : SdkError(type, null, errors)
