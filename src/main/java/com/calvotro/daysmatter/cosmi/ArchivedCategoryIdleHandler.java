/*
 * Once the message queue goes idle, loads the date cards of the archived category for the fragment
 * and delivers them through a `StyleLoadCallback`. Returning false removes the handler after this
 * single run.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.MessageQueue;

public final class ArchivedCategoryIdleHandler implements MessageQueue.IdleHandler {
    public final ArchivedEventListFragment fragment;

    public ArchivedCategoryIdleHandler(ArchivedEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        ArchivedEventListFragment styleListFragment2 = this.fragment;
        EventRepository.getInstance(styleListFragment2.getContext()).loadDateCards("CATEGORY_LOCAL_ID_ARCHIVED", new StyleLoadCallback(styleListFragment2));
        return false;
    }
}
