/*
 * Rebuilds the zzq result from a field-tagged parcel. It reads a header giving the end position,
 * then loops over tagged fields until that position, keeping ids 1 to 4 and skipping any others. A
 * field that never appears keeps its default of false, null or zero.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzq;

public final class ResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        boolean z = false;
        String str = null;
        int i = 0;
        int i2 = 0;
        // The value returned is the parcel position where this object's fields end, and the loop
        // stops there.
        int end = ParcelReader.readHeaderEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the fields out of id order: id 3, id 4, then id 2, then id 1.
        return new zzq(i, i2, str, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Slots in the new array start as null.
        return new zzq[i];
    }
}
