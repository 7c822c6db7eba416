/*
 * Lifecycle-aware service that hands bound clients an inner Binder whose service property returns
 * this instance. It also defines NotificationData, a Parcelable carrying a notification's title,
 * text, icon and color. The CREATOR rebuilds NotificationData by reading the four fields in
 * exactly the order writeToParcel wrote them.
 */
package com.calvotro.clover_app.preservable

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LifecycleService

class CSPreservableRequestService : LifecycleService() {

    inner class CSPreservableRequestServiceBinder : Binder() {
        val service: CSPreservableRequestService
            // 返回 Service 实例.
            get() = this@CSPreservableRequestService
    }

    /**
     * Parcelable content of a notification: title, text, icon and color.
     */
    data class NotificationData(
            val contentTitle: String,
            val contentText: String?,
            val icon: Int,
            val color: Int
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                // Reads must match the write order in writeToParcel: title, text, icon, color. Any
                // mismatch would shift every later field.
                val contentTitle = parcel.readString()
                val contentText = parcel.readString()
                val icon = parcel.readInt()
                val color = parcel.readInt()
                // contentTitle is non-null, so a null title string in the parcel throws
                // NullPointerException here.
                return NotificationData(contentTitle!!, contentText, icon, color)
            }

            override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentTitle)
            parcel.writeString(contentText)
            parcel.writeInt(icon)
            parcel.writeInt(color)
        }

        /**
         * Zero means the parcel contents hold no file descriptors.
         */
        override fun describeContents(): Int = 0

    }

}
