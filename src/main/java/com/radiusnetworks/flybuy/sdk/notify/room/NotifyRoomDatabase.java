/*
 * Subclass of Gson's TypeToken that declares no members, so everything it does comes from
 * TypeToken.
 */
package com.radiusnetworks.flybuy.sdk.notify.room;

public final class NotifyRoomDatabase extends com.google.gson.reflect.TypeToken {
}
