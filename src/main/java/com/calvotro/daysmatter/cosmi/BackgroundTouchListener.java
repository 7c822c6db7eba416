/*
 * Decides, for each touch event, whether the scrolling parent may intercept it or whether the
 * ImageAttacher zooming the background keeps it. The decision is applied, the event is passed to
 * the attacher, and the decision is applied again, because the attacher may have changed it. On
 * ACTION_UP or ACTION_CANCEL interception is allowed again. ACTION_DOWN stores the start point in
 * the fragment's initialScale and scaleFactor fields and clears sheetChanged. A second finger sets
 * sheetChanged, so the rest of that gesture stays with the image.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

public final class BackgroundTouchListener implements View.OnTouchListener {
    public final EditBackgroundFragment fragment;
    public final ImageAttacher attacher;
    public final int slop;

    public BackgroundTouchListener(EditBackgroundFragment fragment, ImageAttacher mAttacher, int mTouchSlop) {
        this.fragment = fragment;
        this.attacher = mAttacher;
        this.slop = mTouchSlop;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        RectF rectF;
        int max;
        Boolean disallow = null;
        // disallow stays null for any other action, which leaves the parent's current interception
        // state unchanged before the attacher runs.
        int ev = event.getActionMasked();
        float rectTop;
        float rectBottom;
        if (ev != MotionEvent.ACTION_DOWN) {
            if (ev != MotionEvent.ACTION_POINTER_DOWN) {
                if (ev != MotionEvent.ACTION_MOVE) {
                    if (ev == MotionEvent.ACTION_POINTER_UP) {
                        // Lifting one of several fingers still counts as a multi-touch gesture, so
                        // the image keeps the later moves.
                        this.fragment.sheetChanged = true;
                        disallow = true;
                    }
                } else {
                    attacher.checkMatrixBounds();
                    rectF = attacher.getDisplayRect(attacher.getDrawMatrix());
                    int sum = event.getPointerCount();
                    // These offsets are measured from the ACTION_DOWN point that was stored in
                    // initialScale and scaleFactor.
                    float mgMoveDx = event.getX() - fragment.initialScale;
                    float mgMoveDy = event.getY() - fragment.scaleFactor;

                    rectTop = rectF != null ? rectF.top : Float.NEGATIVE_INFINITY;
                    rectBottom = rectF != null ? rectF.bottom : Float.POSITIVE_INFINITY;

                    max = v.getHeight();
                    // A single-finger vertical drag at the image's edge is left to the parent.
                    boolean parentScrolls;
                    // The parent may only take over when neither a second finger nor sheetChanged
                    // is involved and the image is not zoomed beyond minScale plus 0.01.
                    if (!(this.fragment.sheetChanged || sum > 1)
                            && !(attacher.getScale() > attacher.minScale + 0.01f)) {
                        float absMgMoveDx = Math.abs(mgMoveDx);
                        float absMgMoveDy = Math.abs(mgMoveDy);
                        // Example with slop 8: dy=+20, dx=5 and the image top at 0 gives a
                        // downward vertical drag at the top edge, so parentScrolls is true and
                        // disallow is false. With dy=+6 the drag stays within slop and the image
                        // keeps it.
                        parentScrolls = !(absMgMoveDy <= (float) slop)
                                && !(absMgMoveDy <= absMgMoveDx)
                                && (mgMoveDy > 0.0f ? rectTop >= -1.f : rectBottom <= (max + 1.f));
                    } else {
                        parentScrolls = false;
                    }

                    disallow = !parentScrolls;
                }
            } else {
                this.fragment.sheetChanged = true;
                disallow = true;
            }
        } else {
            this.fragment.initialScale = event.getX();
            this.fragment.scaleFactor = event.getY();
            fragment.sheetChanged = false;
            disallow = true;
        }

        if (disallow != null) {
            boolean disallowIntercept = disallow;
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }

        // The attacher sees the event only after the parent's interception flag is set, so the
        // parent does not steal the gesture in the middle of a pan.
        boolean handled = this.attacher.onTouch(v, event);
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Both end the gesture, so sheetChanged is
        // reset and the parent may intercept again.
        if (event.getActionMasked() != 1 && event.getActionMasked() != 3) {
            if (disallow != null) {
                boolean disallowIntercept = disallow;
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            }
        } else {
            fragment.sheetChanged = false;
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled;
    }
}
