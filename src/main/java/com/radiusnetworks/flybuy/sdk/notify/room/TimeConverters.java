/*
 * Null-preserving conversions between Instant or OffsetDateTime and ISO-8601 text; each toString
 * result is accepted by the matching parse method, so stored values round-trip.
 */
package com.radiusnetworks.flybuy.sdk.notify.room;

import java.time.Instant;
import java.time.OffsetDateTime;

/**
 * Support for storing time and date information.
 */
public final class TimeConverters {
    public static String instantToString(Instant instant) {
        return instant != null ? instant.toString() : null;
    }

    public static Instant stringToInstant(String s) {
        if (s != null) {
            // Text that is not valid ISO-8601 makes parse throw DateTimeParseException rather than
            // return null.
            return Instant.parse(s);
        }
        return null;
    }

    public static String offsetDateTimeToString(OffsetDateTime time) {
        return time != null ? time.toString() : null;
    }

    public static OffsetDateTime stringToOffsetDateTime(String s) {
        if (s != null) {
            return OffsetDateTime.parse(s);
        }
        return null;
    }
}
