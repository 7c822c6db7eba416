/*
 * Process-wide singleton that owns the binding to the remote wear service. synCheckServiceStatus
 * resolves the service, binds, and blocks until ServiceConnectionHandler signals through waitLock
 * or the wait times out. queryBinder then fetches per-handler binders, and disconnectService
 * unbinds and runs every registered release callback. bindLock keeps binding and unbinding from
 * overlapping, while waitLock guards the bindDone handoff with the binder thread. Listener events
 * are delivered through the single-thread executor.
 */
package com.huawei.wearengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.wearengine.client.ServiceConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WearEngineClient inner implementation
 */

public class WearEngineClientInner {

    public static final Object bindLock = new Object();
    public static final Object waitLock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * object.
     */
    public static volatile WearEngineClientInner instance = null;
    public final ServiceConnectionHandler connection;
    /**
     * Copy-on-write, so callbacks can be added while disconnectService is iterating over them.
     */
    public final CopyOnWriteArrayList<ReleaseConnectionCallback> releaseCallbacks;
    public final AtomicBoolean connected;
    public final ExecutorService callbackExecutor;
    /**
     * Volatile because ServiceConnectionHandler reads it on the binder thread.
     */
    public volatile ServiceConnectionListener connectionListener;
    /**
     * Written by ServiceConnectionHandler and disconnectService, and read without a lock in
     * queryBinder.
     */
    public BinderService binderService;
    /**
     * Guarded by waitLock; reset before each bind and set by the connection callbacks or after a
     * timed-out wait.
     */
    public boolean bindDone;

    public WearEngineClientInner() {
        this.connection = new ServiceConnectionHandler(this);
        binderService = null;
        releaseCallbacks = new CopyOnWriteArrayList<>();
        connected = new AtomicBoolean(false);
        callbackExecutor = Executors.newSingleThreadExecutor();
        bindDone = false;
    }

    /**
     * Using the singleton pattern, single case
     */
    public static WearEngineClientInner getInstance() {
        // The first check skips locking once the instance exists; the second check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (WearEngineClientInner.class) {
                if (instance == null) {
                    instance = new WearEngineClientInner();
                }
            }
        }
        return instance;
    }

    /**
     * unBind service
     *
     * @return invoked result
     */
    public int disconnectService() {
        synchronized (bindLock) {
            // When not connected, nothing is unbound, no callbacks run, and 0 is still returned.
            if (connected.get()) {
                try {
                    ReleaseConnectCallback.appContext.unbindService(connection);
                } catch (IllegalArgumentException e) {
                    ReleaseConnectCallback.logError("WearEngineClientInner", "unBindService catch IllegalArgumentException");
                    // On failure, connected stays true and the release callbacks are not run.
                    return 12;
                }

                connected.getAndSet(false);
                binderService = null;

                // Callbacks run on the calling thread while bindLock is held.
                for (ReleaseConnectionCallback callback : releaseCallbacks) {
                    callback.onReleaseConnection();
                }

            }

            return 0;
        }
    }

    /**
     * query binder of handlerId
     *
     * @param handlerId handler id
     * @return binder
     */
    public IBinder queryBinder(int handlerId) {
        IBinder binder = null;
        // Copied to a local so a concurrent disconnect that nulls the field cannot cause a failure
        // between the check and the call.
        BinderService service = binderService;
        if (service != null) {
            try {
                binder = service.a(handlerId);
            } catch (RemoteException e) {
                // A remote failure releases the binding, so the next status check binds again,
                // and returns null.
                disconnectService();
            }
        }
        return binder;
    }

    /**
     * register Service ConnectionListener
     *
     * @param connectionListener connectionListener
     */
    public void registerServiceConnectionListener(ServiceConnectionListener connectionListener) {
        // Replaces any earlier listener, so only one listener is served at a time.
        this.connectionListener = connectionListener;
    }

    /**
     * synchronous check work status
     */
    public void synCheckServiceStatus() {
        synchronized (bindLock) {
            // Returns at once when a binder is already held.
            if (binderService == null) {
                synchronized (bindLock) {
                    // create an intent
                    Intent serviceIntent = new Intent();
                    // set a package name
                    serviceIntent.setPackage("com.huawei.health");
                    // set a specified service class name
                    serviceIntent.setClassName("com.huawei.health", "com.huawei.wearengine.service.WearEngineService");

                    // parse service info and create an explicit intent
                    Intent explicitIntent = null;
                    PackageManager packageManager = ReleaseConnectCallback.appContext.getPackageManager();
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(serviceIntent, 0);
                    // Exactly one matching service is required; zero or several matches leave
                    // explicitIntent null, which leads to WearEngineException code 2.
                    if (resolveInfos != null && resolveInfos.size() == 1) {
                        // check if there's only one service in the resolveInfos
                        ResolveInfo serviceInfo = resolveInfos.get(0);
                        String packageName = serviceInfo.serviceInfo.packageName;
                        String className = serviceInfo.serviceInfo.name;
                        ComponentName component = new ComponentName(packageName, className);
                        explicitIntent = new Intent(serviceIntent);
                        explicitIntent.setComponent(component);
                    }

                    if (explicitIntent == null) {
                        // fail to create connection service explicit intent
                        throw new WearEngineException(2);
                    }

                    synchronized (waitLock) {
                        // Reset before binding so a true value left over from an earlier callback
                        // cannot let the wait below end at once.
                        bindDone = false;
                    }
                    // Binding completes asynchronously in ServiceConnectionHandler, which sets
                    // bindDone and notifies waitLock.
                    ReleaseConnectCallback.appContext.bindService(explicitIntent, connection, Context.BIND_AUTO_CREATE);

                    synchronized (waitLock) {
                        try {
                            // Waits at most once, for up to 30000 ms. bindDone is forced true
                            // after the wait returns, so the loop ends whether or not the callback
                            // arrived, and binderService may still be null on return.
                            while (!bindDone) {
                                waitLock.wait(30000L);
                                bindDone = true;
                            }
                        } catch (InterruptedException e) {
                            // An interrupt ends the wait and is only logged.
                            ReleaseConnectCallback.logError("WearEngineClientInner", "bindToService wait error");
                        }
                    }

                }

            }
        }
    }

    /**
     * unregister ServiceConnectionListener
     */
    public void unregisterServiceConnectionListener() {
        this.connectionListener = null;
    }

    /**
     * add ReleaseConnectCallback
     *
     * @param callback ReleaseConnectionCallback
     */
    public void addReleaseConnectionCallback(ReleaseConnectionCallback callback) {
        // Duplicates are kept, and each added callback runs on every successful disconnect.
        releaseCallbacks.add(callback);
    }

    /**
     * define ReleaseConnectionCallback interface
     */
    public interface ReleaseConnectionCallback {
        /**
         * onReleaseConnection
         */
        void onReleaseConnection();
    }

}
