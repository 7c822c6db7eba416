/*
 * Reacts to the remote device-manager process dying by unlinking the proxy's death recipient from
 * the stale binder and clearing the proxy's cached manager, so the proxy's next call binds afresh.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.IInterface;

public final class DeathRecipientHandler implements IBinder.DeathRecipient {
    /**
     * Assigned by the DeviceManagerProxy constructor right after creation; binderDied reads it
     * without a check.
     */
    public DeviceManagerProxy proxy;

    public DeathRecipientHandler() {
    }

    @Override
    public final void binderDied() {
        DeviceManagerProxy proxy = this.proxy;
        IInterface service = proxy.manager;
        if (service != null) {
            service.asBinder().unlinkToDeath(proxy.deathRecipient, 0);
            proxy.manager = null;
        }
    }
}
