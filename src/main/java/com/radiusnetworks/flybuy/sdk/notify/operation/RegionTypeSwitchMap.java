/*
 * Lookup table from region-type ordinal to case number, geofence 1 and beacon 2, with 0 for any
 * other constant.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;

public abstract class RegionTypeSwitchMap {
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType;

    static {
        // Sized by values().length so every ordinal is in range; a constant absent at run time is
        // skipped by the catches below.
        int[] regionTypeMap = new int[NotifyCampaignRegionType.values().length];
        try {
            regionTypeMap[NotifyCampaignRegionType.geofence.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            regionTypeMap[NotifyCampaignRegionType.beacon.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType = regionTypeMap;
    }
}
