package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment;

public final class FooterClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public FooterClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any click shares all history entries (behind a loading window); the view is not used.
        fragment.shareAllHistoryEvents();
    }
}
