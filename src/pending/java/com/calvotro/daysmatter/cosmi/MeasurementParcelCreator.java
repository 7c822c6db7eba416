/*
 * Rebuilds zzdt objects from a Parcel written as a header-delimited object. Each field starts with
 * an int header whose low bits give an id; ids 1 to 8 each fill one of eight locals, and any other
 * id is skipped. Fields absent from the parcel keep their defaults: zero longs, a false flag, and
 * null strings and bundle.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzdt;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Returns a typed zzdt array so the Parcelable framework gets the element type it expects.
        return new zzdt[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long firstLong = 0;
        long secondLong = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        String fourthString = null;

        // Returns the parcel position where this object's fields end; the loop reads fields until
        // it reaches that position.
        int parentEnd = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;

        while (parcel.dataPosition() < parentEnd) {
            // The full header, not only the id, is passed on to each reader.
            int fieldId = parcel.readInt();

            // The low 16 bits of each header hold the field id
            switch ((char) fieldId) {
                case 1:
                    firstLong = ParcelReader.readLong(parcel, fieldId);
                    break;
                case 2:
                    secondLong = ParcelReader.readLong(parcel, fieldId);
                    break;
                case 3:
                    flag = ParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 4:
                    firstString = ParcelReader.createString(parcel, fieldId);
                    break;
                case 5:
                    secondString = ParcelReader.createString(parcel, fieldId);
                    break;
                case 6:
                    thirdString = ParcelReader.createString(parcel, fieldId);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, fieldId);
                    break;
                case 8:
                    fourthString = ParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    // Skipping unknown ids lets a parcel carrying extra fields still be read.
                    ParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        ParcelReader.ensureAtEnd(parcel, parentEnd);

        // Arguments follow field id order, 1 through 8.
        return new zzdt(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle, fourthString);
    }
}
