/*
 * A ScrollView that keeps its content no wider than a set maximum by adding equal extra padding on
 * the left and right each time it is measured. The maximum comes from the max_custom_width
 * attribute, which defaults to 500dp converted to pixels, or from setBoundedWidth.
 */
package com.calvotro.clover_app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.calvotro.clover_app.R;
import com.calvotro.daysmatter.cosmi.DensityUtil;

public class CSMaxWidthScrollView extends ScrollView {

    public int boundedWidth;
    public final int paddingLeft;
    public final int paddingRight;

    public CSMaxWidthScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load styled attributes.
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.BoundedView);

        boundedWidth = attributes.getDimensionPixelSize(
                R.styleable.BoundedView_max_custom_width, DensityUtil.dpToPx(500.0F));

        attributes.recycle();

        // Taken once here, so each onMeasure adds to the padding from the layout and not to
        // padding it set itself on an earlier pass.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    public int getBoundedWidth() {
        return boundedWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // Example: width 1000 and boundedWidth 600 give 200 extra on each side. A bound of zero or
        // less, or one not below the width, puts back the layout's own padding.
        if (boundedWidth > 0 && boundedWidth < width ){
            int padding = (width - boundedWidth) / 2;
            setPadding(padding + paddingLeft, getPaddingTop(), padding + paddingRight, getPaddingBottom());
        }else{
            setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new value is applied at the next measure pass, since this method does not request a
     * layout.
     */
    public void setBoundedWidth(int width){
        boundedWidth = width;
    }
}
