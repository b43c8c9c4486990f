package com.radiusnetworks.flybuy.sdk.util

import java.time.Clock
import java.time.Instant
import java.time.LocalDate

/** True when this instant falls on the clock's current day, in the clock's zone. */
fun Instant.isToday(clock: Clock): Boolean = atZone(clock.zone).toLocalDate() == LocalDate.now(clock)
