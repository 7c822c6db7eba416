/*
 * A Runnable that copies the drag view's current top into the layout's restTop. getTop is read
 * when run executes, so the value reflects whatever layout has happened by then.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.views.DragToAddLayout;

public final class LayoutTopUpdater implements Runnable {
    public final DragToAddLayout layout;

    public LayoutTopUpdater(DragToAddLayout dragToAddLayout) {
        this.layout = dragToAddLayout;
    }

    @Override
    public final void run() {
        DragToAddLayout dragToAddLayout = this.layout;
        dragToAddLayout.restTop = dragToAddLayout.dragView.getTop();
    }
}
