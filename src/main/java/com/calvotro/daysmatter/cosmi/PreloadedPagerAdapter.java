/*
 * Pager adapter over a fixed list of views built in advance. Pages are only added to and removed
 * from the container, never created or destroyed here, so each view keeps its own state across
 * swipes.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class PreloadedPagerAdapter extends PagerAdapter {
    /**
     * A null list gives zero pages. instantiateItem indexes the list directly, so it must be set
     * before the pager asks for items.
     */
    public List<View> views;

    // Pages are detached from the pager here and re-added on instantiateItem.
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        List<View> list = this.views;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        List<View> list = this.views;
        // A view can have only one parent. This depends on destroyItem having removed the view
        // before the pager asks for it again.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
