/*
 * Client-side binder proxy that marshals three calls into parcels and sends them through the
 * inherited transact with codes 5, 6 and 7. Each call reads its answer from the reply parcel and
 * recycles that parcel before returning.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteServiceProxy extends RemoteProxy implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final boolean putWithWrapper(zzs request, IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The leading 1 marks a non-null parcelable ahead of its fields, as AIDL expects.
        obtainRequestParcel.writeInt(1);
        request.writeToParcel(obtainRequestParcel, 0);
        ParcelHelper.writeStrongInterface(obtainRequestParcel, iObjectWrapper);
        Parcel transact = transact(obtainRequestParcel, 5);
        // Any non-zero reply int counts as true.
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    @Override
    public final zzq fetchResult(zzo request) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeInt(1);
        request.writeToParcel(obtainRequestParcel, 0);
        Parcel transact = transact(obtainRequestParcel, 6);
        // The reply is read back as a zzq through its CREATOR.
        zzq result = (zzq) ParcelHelper.readParcelable(transact, zzq.CREATOR);
        transact.recycle();
        return result;
    }

    @Override
    public final boolean isEnabledRemote() throws RemoteException {
        // This call writes no arguments beyond what obtainRequestParcel puts in.
        Parcel transact = transact(obtainRequestParcel(), 7);
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }
}
