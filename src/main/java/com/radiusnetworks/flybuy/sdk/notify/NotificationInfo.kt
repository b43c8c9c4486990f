package com.radiusnetworks.flybuy.sdk.notify

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The title, message and extra data of the notification shown when a site geofence is entered.
 * Written in the order NotificationInfoCreator reads it back.
 */
@Keep
data class NotificationInfo(
    val title: String,
    val message: String,
    val data: Map<String, String>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = NotificationInfoCreator() as Parcelable.Creator<NotificationInfo>
    }
}
