/*
 * A text view with line spacing fixed at 10 dp. Every setText(CharSequence, BufferType) call
 * passes through the parent's buildSpannable, so all text set that way gets the same spacing
 * applied.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.LineHeightTextView;

class FixedLineHeightTextView extends LineHeightTextView {
    public FixedLineHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLineSpacing() {
        return  ViewHelper.dp2px(10);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(buildSpannable(text),type);
    }
}
