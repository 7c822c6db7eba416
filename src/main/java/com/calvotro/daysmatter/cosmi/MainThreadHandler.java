/*
 * A Handler bound to the Looper passed in, so its messages and posted tasks run on that looper's
 * thread.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
