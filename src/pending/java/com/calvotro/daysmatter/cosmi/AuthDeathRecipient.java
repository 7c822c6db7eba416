/*
 * Binder death callback for a WearAuthManager: when the auth service dies it unlinks itself and
 * drops the cached interface, so the next ensureAuthManager call binds again.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;

public final class AuthDeathRecipient implements IBinder.DeathRecipient {

    public WearAuthManager mOwner;

    @Override
    public final void binderDied() {
        if (this.mOwner.mAuthManager != null) {
            this.mOwner.mAuthManager.asBinder().unlinkToDeath(this.mOwner.mDeathRecipient, 0);
            this.mOwner.mAuthManager = null;
        }
    }
}
