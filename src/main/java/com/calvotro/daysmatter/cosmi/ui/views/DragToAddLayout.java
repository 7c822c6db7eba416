/*
 * Implements a pull-down-to-create gesture. The layout lets the user drag the dragview child
 * downward through ViewDragHelper, moving contentView along with it and filling the ArcView as
 * progress grows. Touches are intercepted only for mostly vertical downward moves while the drag
 * view cannot scroll up. When progress reaches 1, the state goes from idle to hint, the hint text
 * changes and the add icon pulses. Releasing at full progress hands the listener, cast to
 * DragListenerAdapter, to an OpenEditRunnable. The view then settles back to restTop, and the
 * offset it ends at is reapplied on every layout.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.R;
import com.calvotro.daysmatter.cosmi.DragListenerAdapter;
import com.calvotro.daysmatter.cosmi.LayoutTopUpdater;
import com.calvotro.daysmatter.cosmi.OpenEditRunnable;
import androidx.customview.widget.ViewDragHelper;

public class DragToAddLayout extends RelativeLayout {
    public OnDragListener onDragListener;
    public final ViewDragHelper viewDragHelper;
    public View dragView, contentView;
    public ArcView arcView;
    public TextView hintText;
    public ImageView iconView;
    /**
     * Offset of dragView from restTop, captured when settling stops and reapplied in onLayout.
     */
    public int dragOffsetTop = 0;
    /**
     * dragProgress reaches 1 at the release threshold and is negative for the first 40 dp of the
     * pull.
     */
    public float downX, downY, deltaX, dragProgress;
    /**
     * Crossing the threshold turns IDLE into HINT, and the end of the pulse turns HINT into
     * DRAGGING. A release at full progress sets END. Falling back below the threshold from
     * DRAGGING or END returns to IDLE, but doing so while still in HINT leaves the state
     * unchanged.
     */
    private static final int DRAG_STATE_IDLE = 0, DRAG_STATE_DRAGGING = 1, DRAG_STATE_HINT = 2, DRAG_STATE_END = 3;
    public int dragState = DRAG_STATE_IDLE, restTop;
    public ValueAnimator pulseAnimator;
    /**
     * With enableResponse false, intercept returns true and onTouchEvent returns false. Children
     * then get no events, and the layout does not consume them either.
     */
    public boolean enableDrag = true;
    public boolean enableResponse = true;

    public DragToAddLayout setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
        return this;
    }

    public DragToAddLayout setEnableResponse(boolean enableResponse) {
        this.enableResponse = enableResponse;
        return this;
    }

    public DragToAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewDragCallback viewDragCallback = new ViewDragCallback();
        ViewDragHelper helper = ViewDragHelper.create(this, 1.0F, viewDragCallback);
        viewDragHelper = helper;
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        final int slop = vc.getScaledTouchSlop();
        dragState = DRAG_STATE_IDLE;
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while the settle animation is still moving the view, so
        // another frame is requested.
        if (viewDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else {
            // Once settling stops, the offset from restTop is stored so onLayout can reapply it.
            // Otherwise a relayout would snap dragView back.
            dragOffsetTop = dragView.getTop() - restTop;
        }
    }

    public OnDragListener getOnDragListener() {
        return onDragListener;
    }

    public DragToAddLayout setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
        // The runnable is given this layout and posted to the drag view, so it runs only after the
        // view has been laid out.
        dragView.post(new LayoutTopUpdater(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Requires dragView to be set before the first layout, which onFinishInflate does from the
        // dragview child.
        dragView.offsetTopAndBottom(dragOffsetTop);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setDragView(findViewById(R.id.dragview));
        contentView = this.findViewById(R.id.contentView);
        arcView = findViewById(R.id.arcView);
        hintText = findViewById(R.id.hintText);
        iconView = findViewById(R.id.addImageview);
        arcView.setBitmapIconResourse(R.drawable.symbol_add);
        // The icon scales from 1 up to 1.1 and back over 300 ms.
        pulseAnimator = ValueAnimator.ofFloat(1,1.1f,1);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                iconView.setScaleX(value);
                iconView.setScaleY(value);
            }
        });
        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dragState = DRAG_STATE_DRAGGING;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        pulseAnimator.setDuration(300);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Intercepting everything keeps children from receiving the gesture while responses are
        // disabled.
        if (!enableResponse){
            return true;
        }
        boolean handle = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                try {
                    // Feeds the down event to the helper so it has the pointer's start state when
                    // a later move decides to intercept. Exceptions from the helper are caught
                    // here.
                    viewDragHelper.processTouchEvent(ev);
                }catch (Exception ignored){
                    new EventParams().put("Page","DragToAddLayout");
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                deltaX = Math.abs(ev.getX() - downX);
                // The labelled block lets the scroll check leave early. Interception is considered
                // only when vertical movement exceeds horizontal.
                in:
                if (Math.abs(ev.getY() - downY) > deltaX) {
                    //Whether canScrollVertically
                    final boolean b = dragView.canScrollVertically(-1);
                    // canScrollVertically(-1) is true when the drag view can still scroll toward
                    // its top, so it keeps the gesture.
                    if (b) {
                        break in;
                    }
                    if (ev.getY() - downY > 0) {
                        handle = true;
                    }
                }

                break;
            }
        }
        if (!enableDrag || !handle) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return viewDragHelper.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableResponse){
            return false;
        }
        if (enableDrag) {
            try{viewDragHelper.processTouchEvent(ev);} catch (Exception ignored){}
        }

        // Returning true keeps this layout receiving the rest of the gesture.
        return true;
    }

    public interface OnDragListener {

    }


    public final class ViewDragCallback extends ViewDragHelper.Callback {

        public final int edgeSize = getResources().getDimensionPixelSize(R.dimen.edge_width);
        /**
         * Initialised when the callback is created in the constructor, while restTop is still 0,
         * so the value is 1.2 times edgeSize.
         */
        public final int maxTop = (int) (edgeSize * 1.2 + restTop);

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final OnDragListener l = DragToAddLayout.this.onDragListener;
            // The view moves 80% of the requested step; for example, child top 100 with requested
            // 120 gives 116. Moves below restTop are clamped to it, and a result past maxTop is
            // recomputed at 30%, here 106.
            int newTop = (int) ((top - child.getTop()) * 0.8 + child.getTop());
            if(newTop < restTop){
                newTop = restTop;
            }
            if (newTop > maxTop) {
                newTop = (int) ((top - child.getTop()) * 0.3 + child.getTop());
            }
            return newTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive vertical range lets the helper capture vertical drags of the view.
            return edgeSize;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int offset = top - restTop;
            contentView.setTranslationY(offset);
            invalidate();
            int initOffset = ViewHelper.dp2px(40);
            // Example on a density-1 screen with edgeSize 200: the divisor is 160 × 0.9 = 144, so
            // an offset of 184 reaches progress 1, and offsets under 40 give negative progress.
            dragProgress = (offset - initOffset) / ((edgeSize - initOffset) * 0.9f);

            if (dragProgress > 0) {
                // Progress maps linearly to degrees; for example, 0.5 gives 180. Values above 1
                // are capped by ArcView.
                arcView.setCurrentAngle((int) (dragProgress * 360));
                arcView.invalidate();
            } else {
                arcView.setCurrentAngle(0);
                arcView.invalidate();
            }
            if (dragProgress >= 1) {
                if (dragState == DRAG_STATE_IDLE) {
                    dragState = DRAG_STATE_HINT;
                    hintText.setText(R.string.loosen_to_new);
                    iconView.setVisibility(VISIBLE);
                    pulseAnimator.start();
                }
            } else {
                if (dragState == DRAG_STATE_DRAGGING || dragState == DRAG_STATE_END) {
                    dragState = DRAG_STATE_IDLE;
                    hintText.setText(R.string.add_anniversary);
                    iconView.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            final OnDragListener l = DragToAddLayout.this.onDragListener;
            if (releasedChild == dragView && dragProgress >= 1 && (dragState == DRAG_STATE_DRAGGING || dragState == DRAG_STATE_HINT)) {
                dragState = DRAG_STATE_END;
                if (l != null) {
                    DragListenerAdapter adapter = (DragListenerAdapter) l;
                    // A zero delay runs the runnable on a later pass of the looper, after the
                    // release has been handled.
                    adapter.owner.dragLayout.arcView.postDelayed(new OpenEditRunnable(adapter), 0);
                }
            }
            // The view always settles back to restTop at its current left, whether or not the add
            // was triggered.
            DragToAddLayout.this.viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), restTop);
            invalidate();
        }
    }

}
