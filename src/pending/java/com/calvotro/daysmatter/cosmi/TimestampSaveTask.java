package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

/**
 * Stores the current time together with the provider's id while holding the state's lock.
 */
public final class TimestampSaveTask implements Callable {

    public final TimestampSaveState holder;


    public TimestampSaveTask(final TimestampSaveState holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        // Locking on the shared state keeps concurrent tasks from interleaving their reads of the
        // store and id provider.
        synchronized (holder) {
            holder.store.get().saveTimestamp(System.currentTimeMillis(), holder.idProvider.get().getId());
        }
        return null;
    }
}
