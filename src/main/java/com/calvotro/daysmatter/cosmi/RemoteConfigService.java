/*
 * Binder interface with two remote calls, each able to throw RemoteException when the
 * cross-process call fails.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteConfigService extends IInterface {
    boolean setEnabled(boolean enabled) throws RemoteException;

    String getValue() throws RemoteException;
}
