/*
 * Client side of a two-call remote interface. Transaction 1 returns an object wrapper read from a
 * strong binder, and transaction 2 returns an int. Each method builds a request through the base
 * proxy, sends it, reads one value from the reply and then recycles the reply itself.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionInfoProxy extends RemoteProxy implements CertificateData {
    public SessionInfoProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final int getSize() throws RemoteException {
        Parcel request = obtainRequest();
        Parcel parcel = callForReply(request, 2);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper getWrappedObject() throws RemoteException {
        Parcel request = obtainRequest();
        Parcel parcel = callForReply(request, 1);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }
}
