package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String shareVisibility = null;
        String stringField3 = null;
        String stringField4 = null;
        String mediaType = null;
        String overrideSharePhoto = null;
        String stringField12 = null;
        String customDateText = null;
        Boolean shareIncludeLocation = null;
        ArrayList<String> faceId = null;
        String shareHashTag = null;
        String prefTimezoneName = null;
        String stringField35 = null;
        long sharePhotoRotation = 0;
        long longField7 = 0;
        long longField13 = 0;
        long days = 0;
        long exportWidth = 0;
        long limitUpdateTime = 0;
        long longField34 = 0;
        long longField11 = -2147483648L;
        String createDate = "";
        String consumeDate = "";
        String labelId = "";
        String lastSaveTime = "";
        boolean booleanField9 = true;
        boolean booleanField10 = false;
        int intField15 = 0;
        boolean booleanField16 = true;
        boolean booleanField18 = false;
        boolean booleanField28 = false;
        int intField30 = 100;
        int intField32 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    shareVisibility = ParcelReader.readString(parcel, header);
                    break;
                case '\u0003':
                    stringField3 = ParcelReader.readString(parcel, header);
                    break;
                case '\u0004':
                    stringField4 = ParcelReader.readString(parcel, header);
                    break;
                case '\u0005':
                    mediaType = ParcelReader.readString(parcel, header);
                    break;
                case '\u0006':
                    sharePhotoRotation = ParcelReader.readLong(parcel, header);
                    break;
                case '\u0007':
                    longField7 = ParcelReader.readLong(parcel, header);
                    break;
                case '\b':
                    overrideSharePhoto = ParcelReader.readString(parcel, header);
                    break;
                case '\t':
                    booleanField9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    booleanField10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\u000b':
                    longField11 = ParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    stringField12 = ParcelReader.readString(parcel, header);
                    break;
                case '\r':
                    longField13 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    days = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    intField15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    booleanField16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    booleanField18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    customDateText = ParcelReader.readString(parcel, header);
                    break;
                case 21: {
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        shareIncludeLocation = null;
                        break;
                    } else {
                        ParcelReader.ensureSize(parcel, size, 4);
                        shareIncludeLocation = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    }
                }
                case 22:
                    exportWidth = ParcelReader.readLong(parcel, header);
                    break;
                case 23: {
                    int size = ParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        faceId = null;
                        break;
                    } else {
                        faceId = parcel.createStringArrayList();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                }
                case 24:
                    shareHashTag = ParcelReader.readString(parcel, header);
                    break;
                case 25:
                    createDate = ParcelReader.readString(parcel, header);
                    break;
                case 26:
                    consumeDate = ParcelReader.readString(parcel, header);
                    break;
                case 27:
                    prefTimezoneName = ParcelReader.readString(parcel, header);
                    break;
                case 28:
                    booleanField28 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    limitUpdateTime = ParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    intField30 = ParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    labelId = ParcelReader.readString(parcel, header);
                    break;
                case ' ':
                    intField32 = ParcelReader.readInt(parcel, header);
                    break;
                case '\"':
                    longField34 = ParcelReader.readLong(parcel, header);
                    break;
                case '#':
                    stringField35 = ParcelReader.readString(parcel, header);
                    break;
                case '$':
                    lastSaveTime = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzp(shareVisibility, stringField3, stringField4, mediaType, sharePhotoRotation, longField7, overrideSharePhoto, booleanField9, booleanField10, longField11, stringField12, longField13, days, intField15, booleanField16, booleanField18, customDateText, shareIncludeLocation, exportWidth, faceId, shareHashTag, createDate, consumeDate, prefTimezoneName, booleanField28, limitUpdateTime, intField30, labelId, intField32, longField34, stringField35, lastSaveTime);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
