/*
 * Declares a binder interface that sends a named event with data, extras and a timestamp, and
 * reports an integer version.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    void sendEvent(String eventName, String eventData, Bundle extras, long timestamp)
        throws RemoteException;

    int getVersion() throws RemoteException;
}
