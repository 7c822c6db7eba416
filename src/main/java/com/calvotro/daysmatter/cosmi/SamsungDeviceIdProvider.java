/*
 * Reads an advertising identifier from a vendor device-ID service. It binds to the service named
 * in the intent, waits for the binder, passes that binder to a helper and returns the helper's
 * string result. The nested connection hands the binder from the binding callback to the waiting
 * caller through a blocking queue. The service is unbound once the attempt ends.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SamsungDeviceIdProvider implements IdProvider {
    @Override
    public final String getOaid(Context context) {
        BinderConnection conn = new BinderConnection();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // Flag 1 is Context.BIND_AUTO_CREATE; a false return means no binding was made, so the
        // method returns null without unbinding.
        if (!context.bindService(intent, conn, 1)) {
            return null;
        }
        try {
            // takeBinder blocks for at most five seconds; any exception while waiting or querying
            // becomes a null result, and the finally block unbinds on every path after a
            // successful bind.
            return com.alipay.sdk.m.k0.a.a.a(conn.takeBinder()).a();
        } catch (Exception e) {
            return null;
        } finally {
            context.unbindService(conn);
        }
    }

    public static final class BinderConnection implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        /**
         * Guards takeBinder so that each connection is waited on only once.
         */
        public boolean consumed = false;

        // Waits up to 5 seconds for the bound service's binder; may only be called once
        public final IBinder takeBinder() throws InterruptedException {
            if (this.consumed) {
                throw new IllegalStateException();
            }
            this.consumed = true;
            return this.binders.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // put on this unbounded queue does not wait for space; an interrupt here is
                // ignored.
                this.binders.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }
}
