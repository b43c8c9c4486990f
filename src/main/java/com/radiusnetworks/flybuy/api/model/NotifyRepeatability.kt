/*
 * Repeat rules of a notify campaign, named as the JSON values.
 */
package com.radiusnetworks.flybuy.api.model

enum class NotifyRepeatability {
    daily,
    once,
}
