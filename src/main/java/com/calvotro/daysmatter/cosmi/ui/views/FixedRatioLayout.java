/*
 * A ConstraintLayout whose height is derived from its width. onMeasure replaces the height spec
 * with the width times ratio and keeps the mode of the incoming height spec. A ratio of 0 turns
 * this off.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FixedRatioLayout extends ConstraintLayout {
    public float ratio = 1.25f;

    public FixedRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get the ratio of height to width, default is 1.25
     */
    public float getRatio() {
        return ratio;
    }

    public FixedRatioLayout setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 400 with ratio 1.25 yields a height size of 500. A zero ratio
        // passes the original height spec through unchanged.
        super.onMeasure(widthMeasureSpec,ratio != 0 ?
                View.MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio),
                        View.MeasureSpec.getMode(heightMeasureSpec)):heightMeasureSpec);
    }
}
