/*
 * Reacts to a fling while the owner reports an active swipe. A horizontal velocity beyond 500 in
 * either direction sets the list's o00Oo0 and calls OooOo0O with that velocity, unless the item
 * already sits more than a fifth of the list width the opposite way. The method never consumes the
 * event.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Removes the swiped item when a fling is fast enough
public final class DragSortFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final DragSortTouchListener owner;

    public DragSortFlingListener(DragSortTouchListener dragSortTouchListener) {
        this.owner = dragSortTouchListener;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.owner.canSwipe && this.owner.isSwiping) {
            // A fifth of the list width; for a 1000-pixel list this is 200. A rightward fling then
            // fires while swipeOffset is above -200, and a leftward one while it is below 200.
            int width = this.owner.listView.getWidth() / 5;
            if (f > 500.0f) {
                if (this.owner.swipeOffset > (-width)) {
                    this.owner.listView.o00Oo0 = true;
                    this.owner.listView.OooOo0O(f, true);
                }
            } else if (f < -500.0f && this.owner.swipeOffset < width) {
                this.owner.listView.o00Oo0 = true;
                this.owner.listView.OooOo0O(f, true);
            }
            // Cleared whether or not the fling qualified. If this runs before onTouch's ACTION_UP
            // branch, that branch's half-width check is skipped.
            this.owner.isSwiping = false;
        }
        return false;
    }
}
