/*
 * The three outcomes a response event can report: failure, success, or no connection.
 */
package com.radiusnetworks.flybuy.sdk.jobs

import androidx.annotation.Keep

@Keep
enum class ResponseEventType {
    FAILED, SUCCESS, NO_CONNECTION
}
