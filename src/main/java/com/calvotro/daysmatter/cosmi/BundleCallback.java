/*
 * Binder callback interface through which a single Bundle result is delivered.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;
}
