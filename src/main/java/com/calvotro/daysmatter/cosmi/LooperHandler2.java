/*
 * Handler subclass with no behaviour of its own; its two constructors bind it to a given Looper,
 * with or without a Handler.Callback.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler2 extends Handler {
    public LooperHandler2(Looper looper) {
        super(looper);
    }

    public LooperHandler2(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
