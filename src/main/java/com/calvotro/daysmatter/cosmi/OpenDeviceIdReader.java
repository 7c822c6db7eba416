/*
 * Reads an identifier string from a remote service through one binder transaction. getOaid binds
 * with an OpenDeviceConnection, whose onServiceConnected callback puts the delivered binder into a
 * queue. takeBinder then waits on that queue for up to five seconds. The reply is checked for a
 * remote exception before its string is read, and the service is unbound whether or not the call
 * succeeds. A failed bind or any exception yields null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class OpenDeviceIdReader implements IdProvider {

    public static final class OpenDeviceConnection implements ServiceConnection {
        public boolean binderRequested = false;
        /**
         * Hands the binder from the connection callback to the thread blocked in takeBinder; the
         * queue is unbounded, so put does not wait for space.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        // Waits up to five seconds for the bound service; may be called only once.
        public final IBinder takeBinder() throws InterruptedException {
            if (binderRequested) {
                throw new IllegalStateException();
            }
            binderRequested = true;
            // Returns null on timeout; transact then throws NullPointerException, which getOaid
            // catches, so it returns null.
            return binderQueue.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If the callback thread is interrupted, the binder is dropped and takeBinder
                // times out.
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    public final String getOaid(Context context) {
        OpenDeviceConnection connection = new OpenDeviceConnection();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks the calling thread, while connection callbacks are delivered on the main
                // thread, so this must run off the main thread to receive the binder in time.
                IBinder binder = connection.takeBinder();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token must match the descriptor the remote side checks; transaction code
                    // 1 is the first call code, and its reply holds an exception header followed
                    // by the string.
                    data.writeInterfaceToken(
                            "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            } catch (Exception ignored) {
            } finally {
                // Runs after the result is computed, so the binding is released on success and on
                // failure.
                context.unbindService(connection);
            }
        }
        return null;
    }
}
