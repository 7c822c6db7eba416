package com.calvotro.daysmatter.cosmi;

import android.os.MessageQueue;

/**
 * Once the main thread is idle, loads the locked events into the locked space's page.
 */
public final class RefreshIdleHandler implements MessageQueue.IdleHandler {
    public final StyleListFragment fragment;

    public RefreshIdleHandler(StyleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        EventRepository.getInstance(fragment.getContext())
                .loadDateCards("CATEGORY_LOCAL_ID_LOCKED", new StyleCardLoadCallback(fragment));
        // Returning false removes this handler after its first run.
        return false;
    }
}
