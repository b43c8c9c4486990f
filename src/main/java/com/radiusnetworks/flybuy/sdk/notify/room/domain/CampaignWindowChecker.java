/*
 * Decides whether the current moment, read from the given clock in its own zone, falls between a
 * campaign's start and end days, which are parsed as ISO local date strings.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain;

import kotlin.jvm.internal.Intrinsics;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public abstract class CampaignWindowChecker {

    public static final boolean isWithinCampaignWindow(Campaign campaign, Clock clock) {
        Intrinsics.checkNotNullParameter(campaign, "<this>");
        Intrinsics.checkNotNullParameter(clock, "clock");
        LocalDateTime now = LocalDateTime.now(clock);
        LocalDate startDate = LocalDate.parse(campaign.startDay);
        LocalDate endDate = LocalDate.parse(campaign.endDay);
        // Both checks are strict, so the very first instant of startDay counts as outside the
        // window, while the end bound runs to the last nanosecond of endDay.
        return now.isAfter(startDate.atTime(LocalTime.MIN)) && now.isBefore(endDate.atTime(LocalTime.MAX));
    }
}
