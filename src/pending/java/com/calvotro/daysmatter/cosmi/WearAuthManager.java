/*
 * Lazily connects to the wear engine's auth service and caches its interface. ensureAuthManager
 * binds under mLock and links mDeathRecipient, whose binderDied clears the cache. reset clears it
 * too, and the next ensureAuthManager call binds again.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.wearengine.AuthManager;
import com.huawei.wearengine.WearEngineClientInner;
import com.huawei.wearengine.WearEngineException;

import java.lang.ref.WeakReference;

public final class WearAuthManager implements Resettable {
    public static volatile WearAuthManager sInstance;

    public final Object mLock = new Object();
    public final AuthDeathRecipient mDeathRecipient;
    public volatile AuthManager mAuthManager;

    public WearAuthManager() {
        final AuthDeathRecipient deathRecipient = new AuthDeathRecipient();
        deathRecipient.mOwner = this;
        mDeathRecipient = deathRecipient;
        mAuthManager = null;
        // The client gets only a weak reference, so registering the callback does not keep this
        // manager reachable.
        final WeakReference<Resettable> weakReference = new WeakReference<>(this);
        final com.huawei.wearengine.OooO00o<Resettable> callback = new com.huawei.wearengine.OooO00o<>(weakReference);
        WearEngineClientInner.getInstance().addReleaseConnectionCallback(callback);
    }

    public final void ensureAuthManager() throws RemoteException {
        synchronized (mLock) {
            // Checking inside the lock lets only one thread bind while the others reuse its
            // result.
            if (mAuthManager == null) {
                WearEngineClientInner.getInstance().synCheckServiceStatus();
                final IBinder binder = WearEngineClientInner.getInstance().queryBinder(5);
                if (binder != null) {
                    mAuthManager = AuthManager.Stub.asInterface(binder);
                    // Linking lets AuthDeathRecipient drop the interface when the remote process
                    // dies.
                    mAuthManager.asBinder().linkToDeath((IBinder.DeathRecipient)mDeathRecipient, 0);
                }
                else {
                    throw new WearEngineException(2);
                }
            }
        }
    }

    @Override
    public final void reset() {
        mAuthManager = null;
    }
}
