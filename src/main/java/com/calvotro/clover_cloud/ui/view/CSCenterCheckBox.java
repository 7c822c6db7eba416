/*
 * Moves the check box's left compound drawable so that, when gravity is exactly CENTER, the
 * drawable and the text sit together in the middle of the view; with any other gravity the
 * drawable stays at x 0.
 */
package com.calvotro.clover_cloud.ui.view;

import androidx.appcompat.widget.AppCompatCheckBox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;


public class CSCenterCheckBox extends AppCompatCheckBox {

    public CSCenterCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = 0;
        Drawable checkDrawable = getCompoundDrawables()[0];

        if (getGravity() == Gravity.CENTER) {
            // Example: width 300, drawable 40 and text 100 px gives left (300-40-100)/2 = 80;
            // content wider than the view makes left negative.
            int width = (int) (this.getWidth() - checkDrawable.getIntrinsicWidth() - this.getPaint().measureText(this.getText().toString()));
            left = width / 2;
        }

        checkDrawable.setBounds(left, 0, left + checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
    }
}
