/*
 * A View subclass that adds no drawing or behaviour; the two-argument constructor lets layout XML
 * inflate it.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 空白View
 */
public final class EmptyView extends View {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
