package com.calvotro.daysmatter.cosmi;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

/**
 * Keeps the detail screen's position and current card in step with the pager, so the menu's
 * edit acts on the card shown.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DetailActivity activity;

    public PageChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.eventPosition = position;
        if (activity.dateCardList != null && position < activity.dateCardList.size()) {
            activity.currentItem = (DateCardItem) activity.dateCardList.get(position);
        }
    }
}
