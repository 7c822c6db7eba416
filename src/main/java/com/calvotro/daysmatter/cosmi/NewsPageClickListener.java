/*
 * News pager link listener bound to the history fragment; it declares no methods of its own.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment;

public final class NewsPageClickListener implements NewsPagerAdapter.NewsLinkListener {
    public final HistoryFragment fragment;

    public NewsPageClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
