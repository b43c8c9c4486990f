/*
 * Two event names, spelled in lowercase with underscores as the constants stand.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

enum class EventName {
    notification_clicked,
    notification_triggered,
}
