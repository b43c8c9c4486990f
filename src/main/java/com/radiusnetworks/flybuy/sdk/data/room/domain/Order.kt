package com.radiusnetworks.flybuy.sdk.data.room.domain

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.radiusnetworks.flybuy.sdk.util.isToday
import java.time.Clock
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * An open order of the signed-in customer, with the site it is picked up at.
 */
data class Order(
    val id: Int,
    val site: Site,
    val state: String,
    val partnerIdentifier: String?,
    val partnerIdentifierForCustomer: String?,
    val displayName: String?,
    val estimatedReadyAt: Instant?,
) {

    /** An order as the server sends it, at its site; a field the server left out is null. */
    constructor(order: JsonObject, site: Site) : this(
        id = order.get("id").asInt,
        site = site,
        state = order.text("state").orEmpty(),
        partnerIdentifier = order.text("partner_identifier"),
        partnerIdentifierForCustomer = order.text("partner_identifier_for_customer"),
        displayName = order.text("display_name"),
        estimatedReadyAt = order.text("estimated_ready_at")?.let(Instant::parse),
    )
}

private fun JsonObject.text(key: String): String? = get(key)?.takeUnless(JsonElement::isJsonNull)?.asString

/**
 * The short time in the device's zone, with the date before it when that is not today; empty
 * when there is no time.
 */
fun Instant?.toFormattedTimeWithDateIfNotToday(locale: Locale): String {
    val clock = Clock.systemDefaultZone()
    val instant = this ?: return ""
    val formatter = if (instant.isToday(clock)) {
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    } else {
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    }
    return formatter.withLocale(locale).format(instant.atZone(clock.zone))
}
