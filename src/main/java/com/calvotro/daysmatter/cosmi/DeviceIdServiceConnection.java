/*
 * Keeps a bound service's interface in a shared holder. On connect, the binder is wrapped and
 * stored in serviceAdapter, and on disconnect it is set back to null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the bound device-ID service's interface in the holder while connected.
 */
public final class DeviceIdServiceConnection implements ServiceConnection {
    public final DeviceServiceHolder holder;

    public DeviceIdServiceConnection(DeviceServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A reconnect overwrites any earlier value with the new binder's wrapper.
        holder.serviceAdapter = com.alipay.sdk.m.q0.a.a.a(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        holder.serviceAdapter = null;
    }
}
