/*
 * Empty abstract class: it adds no fields, methods or state.
 */
package com.radiusnetworks.flybuy.sdk.pickup.service;

public abstract class PickupServiceBase  {
}
