/*
 * Banner layout that pages through at most ten news items. It passes the list, title visibility
 * and link clicks to its pager adapter and binds a circle indicator to the pager. While adapter is
 * null, the adapter-related parts of every setter do nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_app.models.CSNewsModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public final class NewsBannerView extends LinearLayout {
    public NewsPagerAdapter adapter;
    public List<CSNewsModel> dataList;
    public CirclePageIndicator indicator;
    public ViewPager viewPager;

    public NewsBannerView(Context context) {
        super(context);
    }

    public boolean getContentTitleVisible() {
        NewsPagerAdapter newsPagerAdapter = this.adapter;
        if (newsPagerAdapter != null) {
            return newsPagerAdapter.showTitle;
        }
        // Reports false while no adapter is set.
        return false;
    }

    public List<CSNewsModel> getDataList() {
        return this.dataList;
    }

    public void setContentTitleVisible(boolean z) {
        NewsPagerAdapter newsPagerAdapter = this.adapter;
        if (newsPagerAdapter != null) {
            newsPagerAdapter.showTitle = z;
        }
    }

    public NewsBannerView setDataList(List<CSNewsModel> list) {
        this.dataList = list;
        // Lists longer than ten are cut to a subList view of the first ten. That view is backed by
        // the caller's list, so later changes to it show through.
        if (list != null && list.size() > 10) {
            this.dataList = this.dataList.subList(0, 10);
        }
        if (this.adapter != null) {
            this.adapter.newsList = this.dataList;
            this.adapter.notifyDataSetChanged();
            // The adapter is set on the pager again after notifying it, so the pager rebinds to
            // the new list. viewPager must be non-null whenever adapter is.
            this.viewPager.setAdapter(this.adapter);
        }
        CirclePageIndicator indicator = this.indicator;
        if (indicator != null) {
            // The indicator is bound again even when there is no adapter.
            indicator.setViewPager(this.viewPager);
        }
        // Returns this so calls can be chained.
        return this;
    }

    public void setOnPageClickListener(NewsPagerAdapter.NewsLinkListener newsLinkListener) {
        NewsPagerAdapter newsPagerAdapter = this.adapter;
        if (newsPagerAdapter != null) {
            newsPagerAdapter.linkListener = newsLinkListener;
        }
    }
}
