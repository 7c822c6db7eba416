/*
 * Turns touches on a DragSortListView into drag or swipe starts. onTouch feeds every event to
 * flingDetector, records the down point, and on up or cancel ends the gesture. The gesture
 * callbacks hit-test touches against handle views, store the row position and its left/top, and
 * call startDrag, which hands flags to the list's OooOo0. State such as dragPosition, isSwiping,
 * isTracking and started is shared across these callbacks. onDown resets the tracking fields, and
 * up or cancel resets isSwiping and started.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

// Starts drags and swipe removals on a DragSortListView from touch gestures
public final class DragSortTouchListener extends com.mobeta.android.dslv.DragSortController implements View.OnTouchListener, GestureDetector.OnGestureListener {
    public int dragMode;
    public boolean canDrag;
    public boolean canSwipe;
    public int swipeMode;
    public boolean isSwiping;
    public int secondaryPosition;
    public GestureDetector gestureDetector;
    public GestureDetector flingDetector;
    public int touchSlop;
    public int dragPosition;
    public int[] screenLocation;
    public int removePosition;
    public int itemLeft;
    public int downX;
    public int itemTop;
    public int downY;
    public boolean started;
    public boolean isTracking;
    public int dragHandleId;
    public int removeHandleId;
    public int swipeHandleId;
    public DragSortListView listView;
    public int swipeOffset;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DragSortListView dragSortListView = this.listView;
        // While the list's OooOoo is false or its o00ooo is true, touches are ignored entirely: no
        // detector sees them and downX/downY keep their old values.
        if (!dragSortListView.OooOoo || dragSortListView.o00ooo) {
            return false;
        }

        this.flingDetector.onTouchEvent(motionEvent);
        // gestureDetector sees events only after a drag has started with swipeMode 1, whereas
        // flingDetector sees every event.
        if (this.canSwipe && this.started && this.swipeMode == 1) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        // Masks off pointer-index bits. Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL; any other action returns without changing state.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 3) {
                    return false;
                }
            } else if (this.canSwipe && this.isSwiping) {
                int i = this.swipeOffset;
                if ((i < 0 ? -i : i) > dragSortListView.getWidth() / 2) {
                    dragSortListView.o00Oo0 = true;
                    dragSortListView.OooOo0O(0.0f, true);
                }
            }
            // Up and cancel both drop any swipe and mark no drag as started, so the next gesture
            // begins fresh.
            this.isSwiping = false;
            this.started = false;
            return false;
        } else {
            // onLongPress uses these stored coordinates to compute the grab offset.
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
            return false;
        }
    }

    /**
     * Drag without an active swipe passes flags 12, an allowed active swipe passes 3, and anything
     * else passes 0. The adapter position is reduced by the header count before the call, so
     * position 5 with 2 headers becomes 3. The list's boolean result becomes started.
     */
    public final void startDrag(int i, int i2, int i3) {
        int i4;
        if (this.canDrag && !this.isSwiping) {
            i4 = 12;
        } else {
            i4 = 0;
        }
        if (this.canSwipe && this.isSwiping) {
            i4 |= 3;
        }
        this.started = this.listView.OooOo0(i - this.listView.getHeaderViewsCount(), i4, i2, i3);
    }

    /**
     * Returns the adapter position under the touch, or -1 when the touch misses every data row or
     * misses the handle view with id i. An id of 0 tests the whole row. On a hit it stores the
     * row's left and top so callers can turn event coordinates into a grab offset.
     */
    public final int hitTest(MotionEvent motionEvent, int i) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int position = this.listView.pointToPosition(x, y);
        int headerViewsCount = this.listView.getHeaderViewsCount();
        int footerViewsCount = this.listView.getFooterViewsCount();
        int count = this.listView.getCount();
        // For example, with 2 headers, 1 footer and a count of 10, only positions 2 through 8 can
        // hit.
        if (position == -1 || position < headerViewsCount || position >= count - footerViewsCount) {
            return -1;
        }
        // getChildAt indexes visible children only, hence the subtraction of the first visible
        // position.
        View child = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        View view = child;
        if (i != 0) {
            view = child.findViewById(i);
        }
        if (view != null) {
            int[] iArr = this.screenLocation;
            view.getLocationOnScreen(iArr);
            // Comparisons are strict, so a touch on the handle's leftmost column or top row of
            // pixels counts as a miss.
            if (rawX > iArr[0] && rawY > iArr[1] && rawX < iArr[0] + view.getWidth() && rawY < iArr[1] + view.getHeight()) {
                this.itemLeft = child.getLeft();
                this.itemTop = child.getTop();
                return position;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        if (this.canSwipe && this.swipeMode == 0) {
            // In swipeMode 0 the remove handle is tested on down, so onSingleTapUp can act on the
            // stored position.
            this.removePosition = hitTest(motionEvent, this.removeHandleId);
        }
        int hitTest = hitTest(motionEvent, this.dragHandleId);
        this.dragPosition = hitTest;
        // dragMode 0 starts the drag at once. Mode 1 waits for vertical movement in onScroll, and
        // mode 2 waits for a long press.
        if (hitTest != -1 && this.dragMode == 0) {
            startDrag(hitTest, ((int) motionEvent.getX()) - this.itemLeft, ((int) motionEvent.getY()) - this.itemTop);
        }
        this.isSwiping = false;
        this.isTracking = true;
        this.swipeOffset = 0;
        // Only swipeMode 1 records a swipe-handle position; in every other mode it is -1.
        this.secondaryPosition = this.swipeMode == 1 ? hitTest(motionEvent, this.swipeHandleId) : -1;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Drags on long press only in dragMode 2 and only when onDown hit a drag handle. The
        // offset is built from the stored down point.
        if (this.dragPosition != -1 && this.dragMode == 2) {
            this.listView.performHapticFeedback(0);
            startDrag(this.dragPosition, this.downX - this.itemLeft, this.downY - this.itemTop);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int x2 = (int) motionEvent2.getX();
        int y2 = (int) motionEvent2.getY();
        int i3 = x2 - this.itemLeft;
        int i4 = y2 - this.itemTop;
        // Acts at most until a drag starts or tracking is dropped; after that, later scrolls do
        // nothing. Movement must exceed touchSlop on one axis, so a slop of 8 needs 9 pixels.
        if (this.isTracking && !this.started && (this.dragPosition != -1 || this.secondaryPosition != -1)) {
            int i5 = this.touchSlop;
            if (this.dragPosition != -1) {
                if (this.dragMode == 1 && Math.abs(y2 - y) > i5 && this.canDrag) {
                    startDrag(this.dragPosition, i3, i4);
                } else if (this.dragMode != 0 && Math.abs(x2 - x) > i5 && this.canSwipe) {
                    this.isSwiping = true;
                    startDrag(this.secondaryPosition, i3, i4);
                }
            } else if (this.secondaryPosition != -1) {
                if (Math.abs(x2 - x) > i5 && this.canSwipe) {
                    this.isSwiping = true;
                    startDrag(this.secondaryPosition, i3, i4);
                } else if (Math.abs(y2 - y) > i5) {
                    this.isTracking = false;
                }
            }
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // In swipeMode 0, a tap after a remove-handle hit clears the list's o00Oo0 and calls
        // OooOOoo with the header-adjusted index and zero.
        if (this.canSwipe && this.swipeMode == 0 && this.removePosition != -1) {
            DragSortListView dragSortListView = this.listView;
            int headerViewsCount = this.removePosition - dragSortListView.getHeaderViewsCount();
            dragSortListView.o00Oo0 = false;
            dragSortListView.OooOOoo(headerViewsCount, 0.0f);
        }
        return true;
    }
}
