/*
 * Keeps a reference to a view pager; the layout argument is accepted but not stored.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class PagerHolder {
    public final ViewPager pager;

    public PagerHolder(ConstraintLayout constraintLayout, ViewPager viewPager) {
        this.pager = viewPager;
    }
}
