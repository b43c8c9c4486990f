package com.radiusnetworks.flybuy.api.model

// TEMPORARY copies so api.model compiles on this branch; the notify helper's own files replace them.
enum class NotifyRepeatability { daily, once }

enum class NotifyCampaignRegionType { beacon, geofence }
