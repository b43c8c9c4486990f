package com.radiusnetworks.flybuy.sdk.notify.room.domain;

import Ga.m_2;

import com.radiusnetworks.flybuy.api.model.NotifyEvent;

public abstract class NotifyEventMapper {

    public static final NotifyEvent toNotifyEvent(Event event) {
        m_2.g(event, "<this>");
        String guid = event.guid;
        // The event name is sent as the constant's name.
        String name = event.name.name();
        // occurredAt is sent as its toString() text.
        String occurredAt = event.occurredAt.toString();
        m_2.f(occurredAt, "toString(...)");
        return new NotifyEvent(guid, name, occurredAt, event.eventIndex, event.params);
    }
}
