/*
 * Client-side binder stub for the measurement service interface. Each method writes the interface
 * token and then its arguments into a Parcel in a fixed order, and sends it under its own
 * transaction code through RemoteProxy. Methods with results call transactForReply, read the reply
 * and recycle the parcel; void methods pass the parcel to transactVoid. Argument order, types and
 * codes must match the service side exactly, since the parcel carries no field names.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxy implements AppInstanceIdClient {
    @Override
    public final zzak zza(zzp metadata) throws RemoteException {
        // The reply holds one zzak, read through its CREATOR; the parcel is recycled only after
        // that read.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        parcel = transactForReply(parcel, 21);
        zzak result = ParcelUtils.readTyped(parcel, zzak.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final String zzb(zzp metadata) throws RemoteException {
        // Same request shape as zza(zzp), but under code 11 and with a plain string reply.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        parcel = transactForReply(parcel, 11);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final void zzc(zzp metadata) throws RemoteException {
        // Void calls send only the metadata under a distinct code; the parcel goes to transactVoid
        // instead of being recycled here.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 27);
    }

    @Override
    public final void zzd(zzp metadata) throws RemoteException {
        // Same metadata-only shape; only the transaction code, 4, differs.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 4);
    }

    @Override
    public final void zze(zzp metadata) throws RemoteException {
        // Metadata-only request under code 18.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 18);
    }

    @Override
    public final void zzf(zzp metadata) throws RemoteException {
        // Metadata-only request under code 20.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 20);
    }

    @Override
    public final void zzg(zzp metadata) throws RemoteException {
        // Metadata-only request under code 26.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 26);
    }

    @Override
    public final void zzh(zzp metadata) throws RemoteException {
        // Metadata-only request under code 6.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 6);
    }

    @Override
    public final void zzi(zzp metadata) throws RemoteException {
        // Metadata-only request under code 25.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 25);
    }

    @Override
    public final List<zznk> zza(zzp metadata, Bundle bundle) throws RemoteException {
        // Metadata is written before the bundle. createTypedArrayList returns null if the service
        // wrote a null list, so callers may get null as well as an empty list.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, metadata);
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel = transactForReply(parcel, 24);
        List createTypedArrayList = parcel.createTypedArrayList(zznk.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    /**
     * The descriptor handed to RemoteProxy names the remote interface this stub talks to.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void zzb(Bundle bundle, zzp metadata) throws RemoteException {
        // The bundle precedes the metadata here, the reverse of zza(zzp, Bundle), and the request
        // goes under code 28.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, bundle);
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 28);
    }

    @Override
    public final List<zzaf> zza(String str, String str2, zzp metadata) throws RemoteException {
        // Two strings and then the metadata; the reply is parsed as a list of zzaf.
        Parcel parcel = newParcelWithToken();
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtils.writeParcelable(parcel, metadata);
        parcel = transactForReply(parcel, 16);
        List createTypedArrayList = parcel.createTypedArrayList(zzaf.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzaf> zza(String str, String str2, String str3) throws RemoteException {
        // Writes three string slots and no metadata under code 17; the reply is a zzaf list.
        Parcel parcel = newParcelWithToken();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        parcel = transactForReply(parcel, 17);
        List createTypedArrayList = parcel.createTypedArrayList(zzaf.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzok> zza(String str, String str2, boolean z, zzp metadata) throws RemoteException {
        // The boolean goes on the wire as int 1 or 0, placed between the two strings and the
        // metadata.
        Parcel parcel = newParcelWithToken();
        parcel.writeString(str);
        parcel.writeString(str2);
        ClassLoader loader = ParcelUtils.classLoader;
        parcel.writeInt(z ? 1 : 0);
        ParcelUtils.writeParcelable(parcel, metadata);
        parcel = transactForReply(parcel, 14);
        List createTypedArrayList = parcel.createTypedArrayList(zzok.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzok> zza(String str, String str2, String str3, boolean z) throws RemoteException {
        // Similar to the previous overload but without metadata: three string slots and the
        // boolean as int, under code 15.
        Parcel parcel = newParcelWithToken();
        parcel.writeString(null);
        parcel.writeString(str2);
        parcel.writeString(str3);
        ClassLoader loader = ParcelUtils.classLoader;
        parcel.writeInt(z ? 1 : 0);
        parcel = transactForReply(parcel, 15);
        List createTypedArrayList = parcel.createTypedArrayList(zzok.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void zza(zzbh payload, zzp metadata) throws RemoteException {
        // Payload first, then metadata, sent one-way to transactVoid under code 1.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, payload);
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 1);
    }

    @Override
    public final void zza(zzaf entry, zzp metadata) throws RemoteException {
        // Entry then metadata under code 12; no reply is read.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, entry);
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 12);
    }

    @Override
    public final void zza(long j, String str, String str2, String str3) throws RemoteException {
        // A long followed by three strings, with no metadata, under code 10.
        Parcel parcel = newParcelWithToken();
        parcel.writeLong(j);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        transactVoid(parcel, 10);
    }

    @Override
    public final void zza(Bundle bundle, zzp metadata) throws RemoteException {
        // Bundle then metadata under code 19, the mirror of zzb's order but with a different code.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, bundle);
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 19);
    }

    @Override
    public final void zza(zzok item, zzp metadata) throws RemoteException {
        // Item then metadata under code 2; no reply is read.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, item);
        ParcelUtils.writeParcelable(parcel, metadata);
        transactVoid(parcel, 2);
    }

    @Override
    public final byte[] zza(zzbh payload, String str) throws RemoteException {
        // The reply is a raw byte array from createByteArray, which yields null when the service
        // wrote a null array.
        Parcel parcel = newParcelWithToken();
        ParcelUtils.writeParcelable(parcel, payload);
        parcel.writeString(str);
        parcel = transactForReply(parcel, 9);
        byte[] createByteArray = parcel.createByteArray();
        parcel.recycle();
        return createByteArray;
    }
}
