/*
 * A BaseDrawableView subclass with public iconSize, iconPadding and maxLines fields, whose init
 * override does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomView extends BaseDrawableView {
    public int iconSize;
    public int iconPadding;
    public int maxLines;

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void init() {
    }
}
