/*
 * Text view that, on its first layout, sets its line count to as many lines as fit in its measured
 * height, then keeps that count until the flag is reset.
 */
package com.calvotro.clover_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CSDynamicLineTextView extends AppCompatTextView {

    public boolean linesCalculated;

    public CSDynamicLineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.linesCalculated = false;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setLines requests another layout, and this flag stops that pass from recalculating.
        if (this.linesCalculated) {
            return;
        }
        // Fit as many lines as the measured height allows.
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        int measuredHeight = getMeasuredHeight();
        float f = fontMetricsInt.bottom - fontMetricsInt.top;
        // Example: height 300, top -40, bottom 10, extra 0, multiplier 1 gives 300 / 50 = 6 lines;
        // the cast drops any partial line.
        setLines((int) (measuredHeight / (getLineSpacingExtra() + (getLineSpacingMultiplier() * f))));
        this.linesCalculated = true;
    }

    /**
     * Passing false makes the next layout recompute; returns this for chaining.
     */
    public CSDynamicLineTextView setCalculatedLines(boolean z) {
        this.linesCalculated = z;
        return this;
    }
}
