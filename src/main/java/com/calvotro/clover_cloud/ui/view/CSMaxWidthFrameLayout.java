/*
 * Caps the width this FrameLayout measures with: onMeasure shrinks the incoming width spec to
 * boundedWidth when the cap is positive and smaller, keeps the spec's mode, then lets FrameLayout
 * measure as usual.
 */
package com.calvotro.clover_cloud.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvotro.daysmatter.cosmi.UiUtils;

public class CSMaxWidthFrameLayout extends FrameLayout {
    public int boundedWidth;

    /**
     * Leaves boundedWidth at 0, which onMeasure treats as no cap.
     */
    public CSMaxWidthFrameLayout(Context context) {
        super(context);
    }

    public CSMaxWidthFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Default cap of 500 dp, converted by UiUtils.dpToPx; setBoundedWidth changes it for later
        // measure passes.
        this.boundedWidth = UiUtils.dpToPx(500.0f);
    }


    public int getBoundedWidth() {
        return this.boundedWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (this.boundedWidth > 0 && this.boundedWidth < size) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBoundedWidth(int width) {
        this.boundedWidth = width;
    }
}
