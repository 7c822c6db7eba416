/*
 * Rebuilds a WakeLockEvent from a Parcel that holds a sequence of tagged fields. It first gets the
 * position where the object ends. It then loops, reading an int header for each field and
 * switching on the header's field id to a typed ParcelReader helper; ids it does not handle are
 * skipped. Fields that are absent keep their zero, false or null defaults, and all the collected
 * values go to the WakeLockEvent constructor in its argument order.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop below.
        int end = ParcelReader.readObjectEnd(parcel);
        String wakeLockName = null;
        ArrayList<String> callingPackages = null;
        String secondaryName = null;
        String hostPackage = null;
        String eventTag = null;
        String eventKey = null;
        long timeMillis = 0L;
        long timeout = 0L;
        long elapsedTime = 0L;
        int versionCode = 0;
        int callingPid = 0;
        int eventType = 0;
        int wakeLockType = 0;
        float powerLevel = 0.0F;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    timeMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    wakeLockName = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    eventType = ParcelReader.readInt(parcel, header);
                    break;
                case 6: {
                    int size = ParcelReader.readSize(parcel, header);
                    int start = parcel.dataPosition();
                    // A zero-length list field leaves callingPackages null and reads no list data.
                    if (size == 0) {
                        callingPackages = null;
                        break;
                    }
                    callingPackages = parcel.createStringArrayList();
                    // After the list is read, the position is set to start plus the declared size.
                    // The next header is then read from the field's recorded end, even if the list
                    // used a different number of bytes.
                    parcel.setDataPosition(start + size);
                    break;
                }
                case 8:
                    timeout = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    hostPackage = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    callingPid = ParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    secondaryName = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    eventTag = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    wakeLockType = ParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    // checkSize is given the expected size of 4 bytes before the float is read
                    // with Parcel.readFloat.
                    ParcelReader.checkSize(parcel, header, 4);
                    powerLevel = parcel.readFloat();
                    break;
                case 16:
                    elapsedTime = ParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    eventKey = ParcelReader.readString(parcel, header);
                    break;
                case 18:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                // Ids with no case, including 3, 7 and 9, are handed to skipField with their
                // header, and the loop then reads the next header.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The loop ends once dataPosition reaches end. checkEnd then receives that end before the
        // event is constructed.
        ParcelReader.checkEnd(parcel, end);
        return new WakeLockEvent(versionCode, timeMillis, callingPid, wakeLockName, eventType, callingPackages, secondaryName, timeout, wakeLockType, hostPackage, eventTag, powerLevel, elapsedTime, eventKey, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a WakeLockEvent array of the requested length with every slot null.
        return new WakeLockEvent[i];
    }
}
