/*
 * NotifyManager stub whose asBinder returns null and whose reset does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;

import com.huawei.wearengine.NotifyManager;

public final class NotifyManagerImpl implements NotifyManager, Resettable {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void reset() {}
}
