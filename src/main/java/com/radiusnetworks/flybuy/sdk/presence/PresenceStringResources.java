/*
 * Holds the string resource ids for the presence notification's title, body, secondary text and
 * stop-action label. The fields are static and not final, so other code can reassign them before
 * the notification is built.
 */
package com.radiusnetworks.flybuy.sdk.presence;

public abstract class PresenceStringResources {

    public static int stopActionLabelResId;

    public static int secondaryTextResId;

    public static int notificationTextResId;

    public static int notificationTitleResId;

    static {
        notificationTitleResId = R.string.rfpick_notification_presence_title;
        notificationTextResId = R.string.rfpick_notification_presence_description;
        secondaryTextResId = R.string.rfpick_notification_presence_description_secondary;
        stopActionLabelResId = R.string.rfpick_notification_presence_action_stop_label;
    }
}
