/*
 * Declares no methods; NotifyEventsContextHolder implements it.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

public interface NotifyEventsContextSource {}
