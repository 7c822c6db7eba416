/*
 * Client-side Binder helper that wraps a remote IBinder together with its interface descriptor.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Recycles in on every path, so callers must not reuse it, and on success the caller owns the
     * reply and must recycle it. Flag 0 makes the call synchronous, and readException rethrows any
     * exception the remote side wrote, after which the reply is recycled before rethrowing.
     */
    public final Parcel transact(Parcel in, int code) throws RemoteException {
        Parcel out = Parcel.obtain();
        try {
            remote.transact(code, in, out, 0);
            out.readException();
            return out;
        } catch (RuntimeException e) {
            out.recycle();
            throw e;
        } finally {
            in.recycle();
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel request = Parcel.obtain();
        // Every request begins with the descriptor as its interface token, the header the
        // receiving Binder side reads first.
        request.writeInterfaceToken(descriptor);
        return request;
    }
}
