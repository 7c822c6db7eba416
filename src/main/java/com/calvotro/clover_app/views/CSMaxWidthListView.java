/*
 * Caps a ListView's measured width at boundedWidth pixels while keeping the parent's measure mode.
 * Wider specs are narrowed before ListView measures, and narrower ones pass through unchanged.
 */
package com.calvotro.clover_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.calvotro.daysmatter.cosmi.UiUtils;

/**
 * A ListView no wider than boundedWidth (500dp when inflated from a layout), like
 * CSMaxWidthFrameLayout beside the settings list.
 */
public class CSMaxWidthListView extends ListView {
    public int boundedWidth;

    public CSMaxWidthListView(Context context) {
        super(context);
    }

    public CSMaxWidthListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.boundedWidth = UiUtils.dpToPx(500.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a boundedWidth of 1000px under a 1440px spec measures at 1000px. A value of
        // 0, which the Context-only constructor leaves in place, turns the cap off.
        if (this.boundedWidth > 0 && this.boundedWidth < size) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
