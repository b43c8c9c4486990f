/*
 * Lookup tables that turn an enum constant's ordinal into a small case number: daily is 1 and once
 * 2 for repeatability, beacon is 1 for region type, and every other slot stays 0.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation;

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType;
import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;

public abstract class NotifyRepeatabilitySwitchMaps {
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyRepeatability;
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType;

    static {
        int[] repeatabilityMap = new int[NotifyRepeatability.values().length];
        // Catching NoSuchFieldError lets class setup finish even if the loaded enum lacks the
        // constant; that slot then stays 0.
        try {
            repeatabilityMap[NotifyRepeatability.daily.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            repeatabilityMap[NotifyRepeatability.once.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyRepeatability = repeatabilityMap;
        int[] regionTypeMap = new int[NotifyCampaignRegionType.values().length];
        try {
            regionTypeMap[NotifyCampaignRegionType.beacon.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyCampaignRegionType = regionTypeMap;
    }
}
