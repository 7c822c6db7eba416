/*
 * Pairs a remote binder with a name in a RemoteProxy, typed so it can be used as an
 * IFragmentWrapper.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import com.calvotro.daysmatter.cosmi.RemoteProxy;

public final class OooO00o extends RemoteProxy implements IFragmentWrapper {
    public OooO00o(IBinder remote, String name) {
        super(remote, name);
    }
}
