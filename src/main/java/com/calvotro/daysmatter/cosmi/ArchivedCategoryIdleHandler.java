package com.calvotro.daysmatter.cosmi;

import android.os.MessageQueue;

/**
 * Loads the archived category for the fragment once the main message queue goes idle.
 */
public final class ArchivedCategoryIdleHandler implements MessageQueue.IdleHandler {
    public final StyleListFragment2 fragment;

    public ArchivedCategoryIdleHandler(StyleListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        StyleListFragment2 styleListFragment2 = this.fragment;
        EventRepository.getInstance(styleListFragment2.getContext()).loadDateCards("CATEGORY_LOCAL_ID_ARCHIVED", new StyleLoadCallback(styleListFragment2));
        // Returning false removes this handler after its first run.
        return false;
    }
}
