/*
 * Turns a ListView into a snapping wheel picker. After a gesture the list scrolls so a whole row
 * is aligned, the chosen index goes into currentPos and to the position listener, and the middle
 * child's date or time text gets the highlight color. With singleScroll on, dispatchTouchEvent
 * snaps slow releases at once and leaves fast flings running. onScrollStateChanged snaps once more
 * when a touch scroll reaches idle.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotro.clhaze.R;

public class PickerListView extends ListView implements AbsListView.OnScrollListener {
    public PickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        setDivider(null);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        new GestureDetector(context, new GestureListener());
    }

    /**
     * False from the start of a touch scroll until the following idle state is handled; only then
     * does the idle snap run.
     */
    public boolean scrollSettled;
    /**
     * When false, no velocity is tracked, so releases never snap directly and alignment comes only
     * from the idle callback.
     */
    public boolean singleScroll = true;
    public VelocityTracker velocityTracker = null;
    public float startY = 0.0F;

    public OnPositionChangeListener onCurrentPosChangeListener;
    public int currentPos;

    public interface OnPositionChangeListener {
        void onPositionChanged(int i);
    }

    public void setSingleScroll(boolean singleScroll) {
        this.singleScroll = singleScroll;
    }

    /**
     * Needs at least two laid-out children. The row whose top is closer to the list's top edge
     * wins: with the first row at y = -30 and the second at y = 70 it keeps the first visible
     * position, while -70 and 30 picks the next one.
     */
    public final void snapToNearestItem() {
        View firstRow = getChildAt(0);
        View secondRow = getChildAt(1);
        if (Math.abs(firstRow.getY()) < Math.abs(secondRow.getY())) {
            smoothScrollToPosition(getFirstVisiblePosition());
            currentPos = getFirstVisiblePosition();
        } else {
            // Scrolling toward the last visible position moves the list forward, and the selection
            // is recorded as the row after the first visible one.
            smoothScrollToPosition(getLastVisiblePosition());
            currentPos = (getFirstVisiblePosition() + 1);
        }
        if (onCurrentPosChangeListener != null) {
            onCurrentPosChangeListener.onPositionChanged(currentPos);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (singleScroll) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
            startY = ev.getY();
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (velocityTracker != null) {
                // snap to nearest item
                if (Math.abs(ev.getY() - startY) >= 0) {
                    // Units of 1000 give pixels per second. A downward drag has positive velocity
                    // and is snapped unless faster than 2000. An upward drag is snapped unless
                    // below -2000, so -1500 snaps but -2500 is left to fling and snaps at idle.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yV = velocityTracker.getYVelocity();
                    if (ev.getY() > startY) {
                        if (!(yV > 2000)) {
                            snapToNearestItem();
                        }
                    } else {
                        if (!(yV < -2000)) {
                            snapToNearestItem();
                        }
                    }
                }
                velocityTracker.recycle();
            }
            velocityTracker = null;
            // With singleScroll on, a release that did not move from startY is not dispatched
            // here; it falls through to the common path below, which starts a new tracker for it.
            if (!singleScroll) {
                return super.dispatchTouchEvent(ev);
            } else if (Math.abs(ev.getY() - startY) > 0) {
                return super.dispatchTouchEvent(ev);
            }
        }
        // Move events, and any stationary release, are recorded; a tracker is created on demand if
        // the gesture began without one.
        if (singleScroll) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                startY = ev.getY();
            }
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // a new touch scroll has started
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            scrollSettled = false;
        }
        // snap to item after the scroll ends
        if (scrollState == SCROLL_STATE_IDLE) {
            // Snapping starts its own smooth scroll, which also ends in idle; setting the flag
            // afterwards stops that second idle from snapping again.
            if (!scrollSettled) {
                snapToNearestItem();
            }
            scrollSettled = true;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Holds the number of visible children, and the child at index count / 2 is highlighted:
        // with 5 children that is index 2, and with 4 children also index 2.
        int centerPosition = getChildCount();
        for (int index = 0; index < centerPosition; index++) {
            if (getChildAt(index) != null) {
                TextView dateTextView = getChildAt(index).findViewById(R.id.row_date_picker_date_value);
                TextView timeTextView = getChildAt(index).findViewById(R.id.row_date_picker_time_value);
                if (dateTextView != null) {
                    if (index == centerPosition / 2) {
                        dateTextView.setTextColor(getResources().getColor(R.color.picker_cell_value));
                    } else {
                        dateTextView.setTextColor(getResources().getColor(R.color.picker_cell_value_hint));
                    }
                }
                if (timeTextView != null) {
                    if (index == centerPosition / 2) {
                        timeTextView.setTextColor(getResources().getColor(R.color.picker_cell_value));
                    } else {
                        timeTextView.setTextColor(getResources().getColor(R.color.picker_cell_value_hint));
                    }
                }


            }
        }

    }

    public int getCurrentPos() {
        return currentPos;
    }

    public OnPositionChangeListener getOnCurrentPosChangeListener() {
        return onCurrentPosChangeListener;
    }

    public PickerListView setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    public PickerListView setOnCurrentPosChangeListener(OnPositionChangeListener onCurrentPosChangeListener) {
        this.onCurrentPosChangeListener = onCurrentPosChangeListener;
        return this;
    }

    public void setPosition(final int pos) {
        // Posted so the scroll runs after pending layout work, while currentPos and the listener
        // are updated at once, before the scroll happens.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPositionFromTop(pos, 0);
            }
        });
        currentPos = pos;
        if (onCurrentPosChangeListener != null) {
            onCurrentPosChangeListener.onPositionChanged(pos);
        }
    }

    /**
     * Returns the first visible adapter position, not a pixel offset.
     */
    public int getVerticalScrollOffset() {
        return getFirstVisiblePosition();
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    }
}
