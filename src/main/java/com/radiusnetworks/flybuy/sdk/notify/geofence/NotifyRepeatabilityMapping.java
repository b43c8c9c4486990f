/*
 * Maps daily to 1 and once to 2 by ordinal. Any other constant stays at 0.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence;

import com.radiusnetworks.flybuy.api.model.NotifyRepeatability;

// Maps NotifyRepeatability ordinals to switch case numbers
public abstract class NotifyRepeatabilityMapping {
    public static final int[] $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyRepeatability;

    static {
        int[] ordinals = new int[NotifyRepeatability.values().length];
        try {
            // Each entry catches NoSuchFieldError, so a missing constant leaves its slot at 0
            // instead of failing class initialization.
            ordinals[NotifyRepeatability.daily.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotifyRepeatability.once.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$radiusnetworks$flybuy$api$model$NotifyRepeatability = ordinals;
    }
}
