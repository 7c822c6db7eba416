/*
 * Callable that, when invoked, gets the WifiManager from the application context's system services
 * and returns its current connection info, typed only as Object.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.concurrent.Callable;

public final class WifiInfoCallable implements Callable {
    public final Context context;

    public WifiInfoCallable(Context context) {
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return ((WifiManager) this.context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
    }
}
