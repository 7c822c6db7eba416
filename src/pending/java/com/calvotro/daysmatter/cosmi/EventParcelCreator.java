package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zznk;

public final class EventParcelCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long l = 0L;
        int n = ParcelReader.readHeader(parcel);
        String string = null;
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            char c2;
            int n3;
            block5: {
                n3 = parcel.readInt();
                // the field id is the low 16 bits of the field header
                c2 = (char)n3;
                if (c2 == '\u0001') break block5;
                if (c2 == '\u0002') {
                    l = ParcelReader.readLong(parcel, n3);
                    continue;
                }
                if (c2 == '\u0003') {
                    n2 = ParcelReader.readInt(parcel, n3);
                    continue;
                }
                ParcelReader.skipUnknownField(parcel, n3);
                continue;
            }
            string = ParcelReader.readString(parcel, n3);
        }
        ParcelReader.validateEnd(parcel, n);
        zznk result = new zznk(l, n2, string);
        return result;
    }

    @Override
    public final Object[] newArray(int n) {
        return new zznk[n];
    }
}
