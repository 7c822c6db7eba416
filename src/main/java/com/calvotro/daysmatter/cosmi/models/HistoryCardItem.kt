/*
 * Makes an immutable history entry transferable through an Android Parcel and comparable for
 * sorting. writeToParcel and CREATOR.createFromParcel must keep the same field order (three
 * strings, an Int, then a string); changing one without the other mixes up the fields.
 */
package com.calvotro.daysmatter.cosmi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * History card item.
 */
data class HistoryCardItem(
    val id: String,
    val date: String,
    val title: String,
    val yearsAgo: Int,
    val content: String
) : Parcelable, Comparable<HistoryCardItem> {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(date)
        dest.writeString(title)
        dest.writeInt(yearsAgo)
        dest.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<HistoryCardItem> {
        /**
         * Each !! throws if a string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): HistoryCardItem {
            return HistoryCardItem(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HistoryCardItem?> {
            return arrayOfNulls(size)
        }
    }

    // Sorted by yearsAgo, largest first
    override fun compareTo(other: HistoryCardItem): Int {
        // Ties return 0 whatever the other fields hold; for example, yearsAgo 5 against 3 returns
        // -1, so 5 comes first.
        return if (this.yearsAgo == other.yearsAgo) {
            0
        } else if (this.yearsAgo < other.yearsAgo) {
            1
        } else {
            -1
        }
    }
}
