/*
 * Receives the binding result for WearEngineClientInner. On connect it stores the binder
 * interface, marks the client connected, registers this app's package name with a client token,
 * wakes the thread waiting in synCheckServiceStatus and queues a connect event. On disconnect it
 * clears the binder, marks the client disconnected, wakes any waiter and queues a disconnect
 * event.
 */
package com.huawei.wearengine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectionHandler implements ServiceConnection {

    public WearEngineClientInner owner;

    public ServiceConnectionHandler(WearEngineClientInner owner) {
        this.owner = owner;
    }

    @Override
    final public void onServiceConnected(ComponentName name, IBinder service) {
        owner.binderService = BinderService.Stub.asInterface(service);
        // Set to true even when asInterface returned null.
        owner.connected.getAndSet(true);

        if (owner.binderService != null) {
            ClientToken clientToken = new ClientTokenCallback();
            String pkgName = ReleaseConnectCallback.appContext.getPackageName();
            try {
                // A RemoteException here is swallowed, so the connection still counts as up even
                // if registration failed.
                owner.binderService.a(pkgName, clientToken);
            } catch (RemoteException e) {
                // ignore
            }
        }

        // Setting bindDone under waitLock and notifying matches the wait in synCheckServiceStatus;
        // without it the binding thread would block for the full timeout.
        synchronized (WearEngineClientInner.waitLock) {
            owner.bindDone = true;
            WearEngineClientInner.waitLock.notifyAll();
        }

        if (owner.connectionListener != null) {
            // 1: service connected
            owner.callbackExecutor.submit(new ConnectionEventTask(
                    owner, 1));
        }

    }

    @Override
    final public void onServiceDisconnected(ComponentName name) {
        owner.binderService = null;
        owner.connected.getAndSet(false);
        synchronized (WearEngineClientInner.waitLock) {
            owner.bindDone = true;
            WearEngineClientInner.waitLock.notifyAll();
        }

        if (owner.connectionListener != null) {
            // 2: service disconnected
            owner.callbackExecutor.submit(new ConnectionEventTask(
                    owner, 2));
        }
    }
}
