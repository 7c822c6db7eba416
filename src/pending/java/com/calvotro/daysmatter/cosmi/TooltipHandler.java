/*
 * Shows a tooltip for an anchor view on long click or after the pointer rests over it, and hides
 * it on timeout, hover exit or detach. Hover moves record the pointer position and schedule a
 * delayed show through setActiveHandler. show builds a TooltipPopup, adds it to the anchor's
 * window and schedules mHideRunnable. Two statics coordinate all handlers: sCurrentHandler owns
 * the one pending show and sActiveHandler the one visible popup, so a new tooltip cancels or hides
 * the previous one.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    /**
     * Handler whose popup is on screen; show sets it and hide clears it.
     */
    public static TooltipHandler sActiveHandler;
    public static TooltipHandler sCurrentHandler;
    public final View mAnchorView;
    public int mAnchorX;
    public int mAnchorY;
    public boolean mFromTouch;
    public final int mHoverSlop;
    /**
     * While true, the next hover move counts as new even inside the hover slop; it is set at
     * construction and after hiding.
     */
    public boolean mIsHovering;
    public final HideRunnable mHideRunnable = new HideRunnable(2, this);
    public final DeferredRunnable3 mShowRunnable = new DeferredRunnable3(1, this);
    public final CharSequence mTooltipText;
    public TooltipPopup mPopup;

    public TooltipHandler(View anchorView, CharSequence tooltipText) {
        mAnchorView = anchorView;
        mTooltipText = tooltipText;
        ViewConfiguration configuration = ViewConfiguration.get(anchorView.getContext());
        // API 28 and later use the platform hover slop; older releases use half the touch slop,
        // e.g. 16 px becomes 8 px.
        mHoverSlop = Build.VERSION.SDK_INT >= 28 ? ScrollFactorCompat.Api28Impl.getScaledHoverSlop(configuration)
                : configuration.getScaledTouchSlop() / 2;
        mIsHovering = true;
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }

    // Cancels the pending show of the previous handler and schedules the new one.
    public static void setActiveHandler(final TooltipHandler tooltipHandler) {
        if (sCurrentHandler != null) {
            sCurrentHandler.mAnchorView.removeCallbacks(sCurrentHandler.mShowRunnable);
        }
        sCurrentHandler = tooltipHandler;
        if (tooltipHandler != null) {
            // The show runs only if nothing cancels it within a long-press timeout; a later call
            // with another handler or null removes it.
            tooltipHandler.mAnchorView.postDelayed(tooltipHandler.mShowRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    public final void hide() {
        // Only the owner of the visible popup tears it down; any handler still drops its own
        // pending show and hide callbacks below.
        if (sActiveHandler == this) {
            sActiveHandler = null;
            final TooltipPopup mPopup = this.mPopup;
            if (mPopup != null) {
                final View mContentView = mPopup.mContentView;
                if (mContentView.getParent() != null) {
                    ((WindowManager) mPopup.mContext.getSystemService("window")).removeView(mContentView);
                }
                this.mPopup = null;
                this.mIsHovering = true;
                // show added this listener; removing it stops a later detach from calling hide
                // again.
                this.mAnchorView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
            }
            else {
                Log.e("TooltipCompatHandler", "sActiveHandler.mPopup == null");
            }
        }
        if (sCurrentHandler == this) {
            setActiveHandler(null);
        }
        this.mAnchorView.removeCallbacks(this.mHideRunnable);
    }

    public final void show(final boolean fromTouch) {
        final View mAnchorView = this.mAnchorView;
        if (!mAnchorView.isAttachedToWindow()) {
            return;
        }
        // Cancels any pending show, this handler's included, before replacing the visible popup.
        setActiveHandler(null);
        if (TooltipHandler.sActiveHandler != null) {
            TooltipHandler.sActiveHandler.hide();
        }
        TooltipHandler.sActiveHandler = this;
        this.mFromTouch = fromTouch;
        final TooltipPopup mPopup = new TooltipPopup(this.mAnchorView.getContext());
        this.mPopup = mPopup;
        final int mAnchorX = this.mAnchorX;
        int mAnchorY = this.mAnchorY;
        final boolean mFromTouch = this.mFromTouch;
        final View mContentView = mPopup.mContentView;
        if (mContentView.getParent() != null && mContentView.getParent() != null) {
            ((WindowManager)mPopup.mContext.getSystemService("window")).removeView(mContentView);
        }
        mPopup.mMessageView.setText(this.mTooltipText);
        final WindowManager.LayoutParams mLayoutParams = mPopup.mLayoutParams;
        mLayoutParams.token = mAnchorView.getApplicationWindowToken();
        final int dimensionPixelOffset = mPopup.mContext.getResources().getDimensionPixelOffset(androidx.appcompat.R.dimen.tooltip_precise_anchor_threshold);
        int n;
        // Wide anchors place the tooltip at the pointer's x. Anchors narrower than the threshold
        // center it, e.g. a 40 px anchor gives 20.
        if (mAnchorView.getWidth() >= dimensionPixelOffset) {
            n = mAnchorX;
        }
        else {
            n = mAnchorView.getWidth() / 2;
        }
        int height;
        // For tall anchors the vertical band is the pointer's y plus and minus the extra offset,
        // e.g. y 100 with offset 20 gives 80 to 120; short anchors use the whole view, from 0 to
        // its height.
        if (mAnchorView.getHeight() >= dimensionPixelOffset) {
            final int dimensionPixelOffset2 = mPopup.mContext.getResources().getDimensionPixelOffset(androidx.appcompat.R.dimen.tooltip_precise_anchor_extra_offset);
            final int n2 = mAnchorY + dimensionPixelOffset2;
            mAnchorY -= dimensionPixelOffset2;
            height = n2;
        }
        else {
            final int mAnchorY2 = 0;
            height = mAnchorView.getHeight();
            mAnchorY = mAnchorY2;
        }
        // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL, so x is measured from the horizontal
        // center and y from the top.
        mLayoutParams.gravity = 49;
        int n3;
        if (mFromTouch) {
            n3 = androidx.appcompat.R.dimen.tooltip_y_offset_touch;
        }
        else {
            n3 = androidx.appcompat.R.dimen.tooltip_y_offset_non_touch;
        }
        final int dimensionPixelOffset3 = mPopup.mContext.getResources().getDimensionPixelOffset(n3);
        View rootView = mAnchorView.getRootView();
        final ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Unless the root is a TYPE_APPLICATION window (type 2), the reference becomes the decor
        // view of the Activity found by unwrapping the context; if no Activity is found, the
        // anchor's root view stays.
        if (!(layoutParams instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams)layoutParams).type != 2) {
            Context context = mAnchorView.getContext();
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    break;
                }
                if (context instanceof Activity) {
                    rootView = ((Activity)context).getWindow().getDecorView();
                    break;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        if (rootView == null) {
            Log.e("TooltipPopup", "Cannot find app view");
        }
        else {
            rootView.getWindowVisibleDisplayFrame(mPopup.mTmpDisplayFrame);
            // A frame with negative left and top is replaced by the screen size below the status
            // bar, whose height counts as 0 when the resource is missing.
            if (mPopup.mTmpDisplayFrame.left < 0 && mPopup.mTmpDisplayFrame.top < 0) {
                final Resources resources = mPopup.mContext.getResources();
                final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                int dimensionPixelSize;
                if (identifier != 0) {
                    dimensionPixelSize = resources.getDimensionPixelSize(identifier);
                }
                else {
                    dimensionPixelSize = 0;
                }
                final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                mPopup.mTmpDisplayFrame.set(0, dimensionPixelSize, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            rootView.getLocationOnScreen(mPopup.mTmpRootPos);
            mAnchorView.getLocationOnScreen(mPopup.mTmpAnchorPos);
            mPopup.mTmpAnchorPos[0] -= mPopup.mTmpRootPos[0];
            mPopup.mTmpAnchorPos[1] -= mPopup.mTmpRootPos[1];
            // Subtracting half the root width makes x an offset from the root's center, matching
            // the horizontal centering gravity.
            mLayoutParams.x = n + mPopup.mTmpAnchorPos[0] - rootView.getWidth() / 2;
            final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            mContentView.measure(measureSpec, measureSpec);
            final int measuredHeight = mContentView.getMeasuredHeight();
            final int addAndSubtract = IntMath.addAndSubtract(mPopup.mTmpAnchorPos[1], mAnchorY, dimensionPixelOffset3, measuredHeight);
            // n4 puts the popup just below the band; addAndSubtract gives the other candidate,
            // using the popup's measured height.
            final int n4 = mPopup.mTmpAnchorPos[1] + height + dimensionPixelOffset3;
            // Touch tooltips take the addAndSubtract position when it is non-negative and go below
            // otherwise. Pointer tooltips go below when the popup fits in the visible frame and
            // take the other position otherwise.
            if (mFromTouch) {
                if (addAndSubtract >= 0) {
                    mLayoutParams.y = addAndSubtract;
                }
                else {
                    mLayoutParams.y = n4;
                }
            }
            else if (measuredHeight + n4 <= mPopup.mTmpDisplayFrame.height()) {
                mLayoutParams.y = n4;
            }
            else {
                mLayoutParams.y = addAndSubtract;
            }
        }
        ((WindowManager)mPopup.mContext.getSystemService("window")).addView(mContentView, (ViewGroup.LayoutParams)mLayoutParams);
        mAnchorView.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
        // Touch tooltips hide quickly; hover tooltips stay shorter in low-profile mode.
        long longPressTimeout;
        if (this.mFromTouch) {
            longPressTimeout = 2500L;
        }
        else if ((mAnchorView.getWindowSystemUiVisibility() & 0x1) == 0x1) {
            // With a 400 ms long-press timeout, low-profile hides after 2600 ms and normal mode
            // after 14600 ms.
            longPressTimeout = 3000L - ViewConfiguration.getLongPressTimeout();
        }
        else {
            longPressTimeout = 15000L - ViewConfiguration.getLongPressTimeout();
        }
        // Restarts the hide timer so an earlier schedule cannot cut this popup short.
        mAnchorView.removeCallbacks(this.mHideRunnable);
        mAnchorView.postDelayed(this.mHideRunnable, longPressTimeout);
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        this.hide();
    }

    @Override
    public final boolean onHover(final View view, final MotionEvent motionEvent) {
        if (this.mPopup != null && this.mFromTouch) {
            return false;
        }
        final AccessibilityManager accessibilityManager = (AccessibilityManager)this.mAnchorView.getContext().getSystemService("accessibility");
        // Hover events are left alone while touch exploration is on.
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        final int action = motionEvent.getAction();
        // Action 7 is ACTION_HOVER_MOVE and 10 is ACTION_HOVER_EXIT; other actions do nothing.
        if (action != 7) {
            if (action == 10) {
                this.mIsHovering = true;
                this.hide();
            }
        }
        else if (this.mAnchorView.isEnabled() && this.mPopup == null) {
            final int mAnchorX = (int)motionEvent.getX();
            final int mAnchorY = (int)motionEvent.getY();
            if (!this.mIsHovering) {
                // Small moves keep the pending show: with an 8 px slop, going from (10,10) to
                // (15,12) returns here.
                if (Math.abs(mAnchorX - this.mAnchorX) <= this.mHoverSlop) {
                    if (Math.abs(mAnchorY - this.mAnchorY) <= this.mHoverSlop) {
                        return false;
                    }
                }
            }
            this.mAnchorX = mAnchorX;
            this.mAnchorY = mAnchorY;
            this.mIsHovering = false;
            setActiveHandler(this);
        }
        // Always false, so the view's own hover handling still runs.
        return false;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Long press anchors the tooltip at the view's center, e.g. a 100 x 40 view gives (50,
        // 20).
        this.mAnchorX = view.getWidth() / 2;
        this.mAnchorY = view.getHeight() / 2;
        this.show(true);
        return true;
    }
}
