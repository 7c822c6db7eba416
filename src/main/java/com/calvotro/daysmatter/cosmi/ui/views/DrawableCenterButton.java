/*
 * Centres a left compound drawable together with its text. The canvas is shifted before the text
 * view draws, so the icon and the label appear as one centred block.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterButton extends AppCompatTextView {

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The shift is half the free width. For example, a width of 300, zero padding,
                // text 100, drawable 24 and padding 8 give a body of 132 and a shift of 84.
                canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2 , 0);
            }
        }
        super.onDraw(canvas);
    }
}
