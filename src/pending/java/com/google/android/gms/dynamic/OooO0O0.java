/*
 * Pairs a remote binder with a name in a RemoteProxy, typed so it can be used as an
 * IObjectWrapper.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import com.calvotro.daysmatter.cosmi.RemoteProxy;

public final class OooO0O0 extends RemoteProxy implements IObjectWrapper {
    public OooO0O0(IBinder remote, String name) {
        super(remote, name);
    }
}
