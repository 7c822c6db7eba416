/*
 * Binder death callback that only calls getClass on its owner, so owner must be assigned before
 * the binder dies.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;

public final class DeathListener implements IBinder.DeathRecipient {
    public NotifyManagerImpl owner;

    @Override
    public final void binderDied() {
        this.owner.getClass();
    }
}
