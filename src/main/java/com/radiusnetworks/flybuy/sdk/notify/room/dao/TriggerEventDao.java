package com.radiusnetworks.flybuy.sdk.notify.room.dao;

/**
 * Declares no methods, so it places no contract on implementers.
 */
public interface TriggerEventDao {}
