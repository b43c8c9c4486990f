/*
 * Holds the application Context, which NotifyEventsResponseHandler passes to DeleteEventsBlock
 * when removing sent events.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events;

import android.content.Context;

public final class NotifyEventsContextHolder implements NotifyEventsContextSource {
    public final Context applicationContext;

    public NotifyEventsContextHolder(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
