/*
 * Touches reach ViewDragHelper only while the gesture is enabled and a content view is set, which
 * must be a child of this layout to be captured. DragCallback captures the content from a
 * left-edge touch, keeps it between 0 and the layout width, and stores its offset so onLayout can
 * restore it. On release the helper slides the content to the right edge or back to 0,
 * computeScroll drives each frame, and reaching idle after a closing slide calls onSwipeCompleted.
 */
package com.calvotro.daysmatter.cosmi.utils.swipebacklayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge. Released
 * past a third of the width (or flung), the content slides out and the swipe-back listeners run;
 * an interceptor, when set, runs instead and the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /** Told when a swipe-back gesture has completed. */
    public interface SwipeListener {
        void onSwipeBack();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private SwipeListener interceptor;
    private View contentView;
    private boolean enableGesture = true;
    private boolean closing;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1.0 keeps the helper's default touch slop; only drags starting at the left
        // edge can be captured.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** While set, a completed swipe asks the interceptor and leaves the content in place. */
    public void setSwipeBackInterceptor(SwipeListener listener) {
        interceptor = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // If the helper throws this exception, the event is treated as not intercepted and
            // stays with the child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the final up.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout puts the content back at 0; the dragged offset is applied again.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void onSwipeCompleted() {
        if (interceptor != null) {
            // Shifts the content back by its current left, for example by -720 from 720, and
            // clears the stored offset so a later layout leaves it at 0.
            contentView.offsetLeftAndRight(-contentView.getLeft());
            contentLeft = 0;
            interceptor.onSwipeBack();
            return;
        }
        // A copy is iterated so a listener that adds another listener does not break the loop.
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeBack();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == contentView ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For width 1080, a left of -40 becomes 0 and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // For width 1080 this closes when left exceeds 360, or on a rightward fling faster
            // than twenty times the helper's minimum velocity, however short the drag.
            closing = releasedChild.getLeft() > width / 3 || xvel > dragHelper.getMinVelocity() * 20;
            dragHelper.settleCapturedViewAt(closing ? width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // closing is cleared first so completion runs once per slide; a slide back to 0 ends
            // idle with closing false.
            if (state == ViewDragHelper.STATE_IDLE && closing) {
                closing = false;
                onSwipeCompleted();
            }
        }
    }
}
