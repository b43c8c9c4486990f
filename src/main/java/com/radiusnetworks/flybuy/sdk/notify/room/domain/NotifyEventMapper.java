/*
 * Converts a stored event into the API NotifyEvent: guid, campaign id and params pass through
 * unchanged, while the name and occurrence time become strings via name() and toString().
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain;

import kotlin.jvm.internal.Intrinsics;

import com.radiusnetworks.flybuy.api.model.NotifyEvent;

public abstract class NotifyEventMapper {

    public static final NotifyEvent toNotifyEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        String guid = event.guid;
        String name = event.name.name();
        String occurredAt = event.occurredAt.toString();
        Intrinsics.checkNotNullExpressionValue(occurredAt, "toString(...)");
        return new NotifyEvent(guid, name, occurredAt, event.campaignId, event.params);
    }
}
