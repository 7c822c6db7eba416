/*
 * Counts content changes: every onChange call bumps the shared ContentChanges.changeCount,
 * whatever the flag passed in.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    @Override
    public final void onChange(boolean z) {
        ContentChanges.changeCount.incrementAndGet();
    }

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }
}
