/*
 * Rebuilds a NotificationInfo from a Parcel in a fixed read order: the title, the message, a
 * presence flag and, when that flag is nonzero, a count followed by that many key and value
 * strings.
 */
package com.radiusnetworks.flybuy.sdk.notify;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public final class NotificationInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String title = parcel.readString();
        String message = parcel.readString();
        LinkedHashMap<String, String> extras = null;
        // A zero flag yields a null extras map rather than an empty one.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            extras = new LinkedHashMap<>(size);

            // A key that appears twice overwrites its earlier value but keeps its first position
            // in the LinkedHashMap.
            for (int i = 0; i != size; ++i) {
                extras.put(parcel.readString(), parcel.readString());
            }
        }

        return new NotificationInfo(title, message, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationInfo[size];
    }

}
