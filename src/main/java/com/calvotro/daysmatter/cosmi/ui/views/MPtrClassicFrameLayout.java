package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Adds nothing to PtrClassicFrameLayout; only forwards the XML inflation constructor.
 */
public class MPtrClassicFrameLayout extends PtrClassicFrameLayout {
    public MPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
