/*
 * Binder proxy for IAccountAccessor, in which zzb sends the parcel from obtainRequestParcel with
 * transaction code 2 and reads an Account back from the reply.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvotro.daysmatter.cosmi.RemoteProxy;
import com.calvotro.daysmatter.cosmi.ParcelHelper;

public final class OooO0oO extends RemoteProxy implements IAccountAccessor {
    public OooO0oO(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override // com.google.android.gms.common.internal.IAccountAccessor
    public final Account zzb() throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        Parcel parcel = transact(requestParcel, 2);
        Account account = (Account) ParcelHelper.readParcelable(parcel, Account.CREATOR);
        // The reply is recycled only after the Account has been read from it, so it must not be
        // used afterwards.
        parcel.recycle();
        return account;
    }
}
