/*
 * Groups a linear layout, a ViewPager2 and a Material TabLayout so code that links tabs to pages
 * can reach all three from one object.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerViews {
    public final LinearLayout layout;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public TabPagerViews(LinearLayout linearLayout, ViewPager2 pager, TabLayout tabLayout) {
        this.layout = linearLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
