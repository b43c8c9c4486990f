/*
 * Region kinds a notify campaign uses, named as the JSON values.
 */
package com.radiusnetworks.flybuy.api.model

enum class NotifyCampaignRegionType {
    beacon,
    geofence,
}
