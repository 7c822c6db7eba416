/*
 * Implements the transition helpers of ViewTransitionBase by calling the View methods directly,
 * except that visibility goes through TransitionUtils. The constructor only forwards type to the
 * superclass.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionAccessor extends ViewTransitionBase {
    public ViewTransitionAccessor(int type) {
        super(type);
    }

    @Override
    public final void setTransitionVisibility(int visibility, View view) {
        TransitionUtils.setTransitionVisibility(visibility, view);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        // transformMatrixToLocal, transformMatrixToGlobal and setLeftTopRightBottom are public
        // View methods only from API 29, so this accessor needs that level at run time.
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
