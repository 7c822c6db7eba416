/*
 * Rebuilds a zzs from a parcel by reading tagged fields until the end offset given by the header,
 * then checking that the reader stopped at that offset.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzs;

public final class ParcelableStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = ParcelReader.readHeader(parcel);
        IBinder binder = null;
        boolean fieldThreeFlag = false;
        boolean fieldFourFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits as the field id, while the full int goes on to the
            // readers; for example 0x00040003 gives id 3 and sets fieldThreeFlag.
            char fieldId = (char) readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Ids other than 1 to 4 are skipped rather than rejected.
                            ParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            fieldFourFlag = ParcelReader.readBoolean(parcel, readInt);
                        }
                    } else {
                        fieldThreeFlag = ParcelReader.readBoolean(parcel, readInt);
                    }
                } else {
                    binder = ParcelReader.readBinder(parcel, readInt);
                }
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.validateHeaderEnd(parcel, end);
        // Fields absent from the parcel keep their starting values of null or false.
        return new zzs(str, binder, fieldThreeFlag, fieldFourFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
