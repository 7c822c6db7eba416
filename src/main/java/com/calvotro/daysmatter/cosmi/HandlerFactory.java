/*
 * Returns a Handler for the given Looper whose messages are posted asynchronously.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsyncHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }
}
