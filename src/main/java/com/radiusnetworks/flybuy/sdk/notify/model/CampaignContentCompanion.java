/*
 * An empty final class that declares no fields or methods.
 */
package com.radiusnetworks.flybuy.sdk.notify.model;

public final class CampaignContentCompanion {
}
