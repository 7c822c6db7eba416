package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.calvotro.daysmatter.cosmi.ClassicHeaderView;

/**
 * Adds nothing to ClassicHeaderView; only forwards the XML inflation constructor.
 */
public class MPtrClassicFrameLayout extends ClassicHeaderView {
    public MPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
