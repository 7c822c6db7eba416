/*
 * A Handler whose messages run on the given Looper's thread.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
