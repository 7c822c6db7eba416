/*
 * Reads a parcelled object whose only known field, id 2, carries a Bundle. It loops over field
 * headers up to the end position taken from the object header and skips every other id. It then
 * wraps the Bundle in a zzbc.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzbc;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new zzbc[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent; if field 2 appears twice, the later one wins.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 2:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzbc(bundle);
    }
}
