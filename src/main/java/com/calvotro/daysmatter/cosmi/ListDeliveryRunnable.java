/*
 * Passes the stored list to the callback's onSessionReady, on whichever executor the runnable is
 * posted to.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a loaded list to the session callback.
 */
public final class ListDeliveryRunnable implements Runnable {
    public final SessionManager.SessionCallback callback;

    public final List list;

    public ListDeliveryRunnable(final SessionSyncCallback callback, final ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        // The result code is always null here.
        this.callback.onSessionReady(null, (ArrayList) this.list);
    }
}
