/*
 * Groups a ViewPager with the LinearLayout that roots it; both references are set once in the
 * constructor and never change.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a pager and its LinearLayout root.
 */
public final class PagerLayoutBinding {
    public final LinearLayout rootView;
    public final ViewPager viewPager;

    public PagerLayoutBinding(LinearLayout rootView, ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }
}
