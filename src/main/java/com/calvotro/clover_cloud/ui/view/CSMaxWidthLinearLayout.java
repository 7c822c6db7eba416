/*
 * Applies the same width cap to a LinearLayout, with the cap read from the BoundedView
 * max_custom_width XML attribute and falling back to 500 dp when the attribute is absent.
 */
package com.calvotro.clover_cloud.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.daysmatter.cosmi.UiUtils;

public class CSMaxWidthLinearLayout extends LinearLayout {
    public int boundedWidth;

    public CSMaxWidthLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BoundedView);
        this.boundedWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BoundedView_max_custom_width, UiUtils.dpToPx(500.0f));
        // The TypedArray goes back to the framework here, so it can't be read after this line.
        obtainStyledAttributes.recycle();
    }


    public int getBoundedWidth() {
        return this.boundedWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a cap of 600 px and an incoming size of 1080 gives a 600 px spec in the same
        // mode; a size of 480, or a cap of 0 or less, passes the spec unchanged.
        if (this.boundedWidth > 0 && this.boundedWidth < size) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBoundedWidth(int width) {
        this.boundedWidth = width;
    }
}
