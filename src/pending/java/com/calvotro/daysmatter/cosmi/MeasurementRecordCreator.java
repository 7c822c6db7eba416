/*
 * Rebuilds a measurement record from a Parcel laid out as tagged fields. A header read first gives
 * the position where the fields end, and the loop reads fields until that position, each led by an
 * int header whose low 16 bits select the field. Known ids fill local variables, unknown ids are
 * skipped, and after a final check against the end position all eleven values go to the zzaf
 * constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzok;

public final class MeasurementRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the parcel position where this object's fields stop; the loop below reads until
      // dataPosition reaches it.
      int end = ParcelReader.readHeader(parcel);
      String appId = null;
      String origin = null;
      zzok userProperty = null;
      // Fields absent from the parcel keep these defaults: null, 0L or false.
      long creationTimestamp = 0L;
      boolean active = false;
      String triggerEventName = null;
      zzbh timedOutEvent = null;
      long triggerTimeout = 0L;
      zzbh triggeredEvent = null;
      long timeToLive = 0L;
      zzbh expiredEvent = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits as the field id, e.g. header 0x00080005 gives id 5,
         // the creation timestamp; each reader still gets the full header.
         switch((char)header) {
         case 2:
            appId = ParcelReader.readString(parcel, header);
            break;
         case 3:
            origin = ParcelReader.readString(parcel, header);
            break;
         case 4:
            userProperty = ParcelReader.readParcelable(parcel, header, zzok.CREATOR);
            break;
         case 5:
            creationTimestamp = ParcelReader.readLong(parcel, header);
            break;
         case 6:
            active = ParcelReader.readBoolean(parcel, header);
            break;
         case 7:
            triggerEventName = ParcelReader.readString(parcel, header);
            break;
         case 8:
            timedOutEvent = ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
            break;
         case 9:
            triggerTimeout = ParcelReader.readLong(parcel, header);
            break;
         case 10:
            triggeredEvent = ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
            break;
         case 11:
            timeToLive = ParcelReader.readLong(parcel, header);
            break;
         case 12:
            expiredEvent = ParcelReader.readParcelable(parcel, header, zzbh.CREATOR);
            break;
         default:
            // Unknown ids, including 1, are skipped so the loop keeps moving toward end instead of
            // misreading later fields.
            ParcelReader.skipField(parcel, header);
            break;
         }
      }

      ParcelReader.validateHeader(parcel, end);
      return new zzaf(appId, origin, userProperty, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed as zzaf so arrays match the objects createFromParcel returns.
      return new zzaf[size];
   }
}
