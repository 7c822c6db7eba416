/*
 * Binder interface exposing a size and an IObjectWrapper-wrapped object, each call able to throw
 * RemoteException.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertificateData extends IInterface {
    int getSize() throws RemoteException;

    IObjectWrapper getWrappedObject() throws RemoteException;
}
