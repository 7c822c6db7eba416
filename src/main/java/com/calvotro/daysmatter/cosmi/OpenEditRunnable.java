/*
 * Runnable that opens EditActivity for a new event in the current category of the drag listener's
 * owner fragment, using the fragment's context; the call otherwise matches the one in
 * HomeAddClickListener.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;

public final class OpenEditRunnable implements Runnable {
    public final DragListenerAdapter dragListener;

    public OpenEditRunnable(DragListenerAdapter dragListenerAdapter) {
        this.dragListener = dragListenerAdapter;
    }

    @Override
    public final void run() {
        HomeFragment owner = this.dragListener.owner;
        EditActivity.startNewEventInCategory(owner.getContext(), null, owner.currentCategoryId, true, 0L);
    }
}
