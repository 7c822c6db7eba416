/*
 * Wraps a binder and its interface descriptor so callers can build request parcels headed by that
 * descriptor, send them synchronously, and get back either the reply or nothing. A request comes
 * from newParcelWithToken, and either transact method then takes it over and recycles it.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Returns a pooled parcel that the caller fills with arguments and hands to a transact method,
     * which recycles it.
     */
    public final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // The caller owns the returned reply parcel and must recycle it.
    public final Parcel transactForReply(Parcel data, int txn) throws RemoteException {
        Parcel resp = Parcel.obtain();
        try {
            this.remote.transact(txn, data, resp, 0);
            // readException turns a failure recorded in the reply into a thrown exception here, so
            // a remote error does not surface as reply data.
            resp.readException();
        } catch (RuntimeException e) {
            resp.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return resp;
    }

    /**
     * Same path as transactForReply, but the reply is recycled here too, so only a thrown
     * exception reaches the caller.
     */
    public final void transactVoid(Parcel data, int txn) throws RemoteException {
        Parcel resp = Parcel.obtain();
        try {
            this.remote.transact(txn, data, resp, 0);
            resp.readException();
        } finally {
            data.recycle();
            resp.recycle();
        }
    }
}
