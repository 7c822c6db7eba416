/*
 * Reads a device id string from a bound system service. The first call with a Context builds a
 * DeviceServiceHolder with a DeviceIdServiceConnection and binds an explicit component. That call
 * and later ones then read through the holder's serviceAdapter. Once bindService returns,
 * connected stays true and later calls never bind again, while bound keeps whether the bind was
 * accepted. An id comes back only when the adapter is present and its c() call returns true; every
 * other path returns null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public final class OpenDeviceIdProvider implements IdProvider {
    public DeviceServiceHolder serviceHolder;
    public boolean connected;
    public boolean bound;

    @Override
    public final String getOaid(Context context) {
        String id = null;
        if (context == null) {
            return null;
        }
        if (!this.connected) {
            DeviceServiceHolder holder = new DeviceServiceHolder();
            this.serviceHolder = holder;
            holder.context = context;
            holder.connection = new DeviceIdServiceConnection(holder);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Flag 1 is Context.BIND_AUTO_CREATE. Binding completes asynchronously, so
            // serviceAdapter may still be null on this first call, and a null adapter gives a null
            // result.
            this.bound = ((Context) holder.context).bindService(intent, (DeviceIdServiceConnection) holder.connection, 1);
            this.connected = true;
        }
        if (this.bound) {
            DeviceServiceHolder deviceServiceHolder = this.serviceHolder;
            boolean supported = false;
            // A RemoteException from c() leaves supported false, so the method then returns null.
            try {
                com.alipay.sdk.m.q0.a service = (com.alipay.sdk.m.q0.a) deviceServiceHolder.serviceAdapter;
                if (service != null) {
                    supported = service.c();
                }
            } catch (RemoteException ignored) {
            }
            if (supported) {
                DeviceServiceHolder idServiceHolder = this.serviceHolder;
                if ((Context) idServiceHolder.context != null) {
                    try {
                        com.alipay.sdk.m.q0.a idService = (com.alipay.sdk.m.q0.a) idServiceHolder.serviceAdapter;
                        if (idService != null) {
                            id = idService.a();
                        }
                    } catch (RemoteException e) {
                        // A RemoteException from a() is printed and id stays null, and that null
                        // is returned.
                        e.printStackTrace();
                    }
                    return id;
                }
                throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
            }
        }
        return null;
    }
}
