/*
 * Binder proxy implementing ICancelToken that only passes its binder and descriptor to
 * RemoteProxy.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.calvotro.daysmatter.cosmi.RemoteProxy;

public final class OooO0oo extends RemoteProxy implements ICancelToken {
    public OooO0oo(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
