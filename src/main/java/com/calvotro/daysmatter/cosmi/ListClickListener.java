package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;

/**
 * The detail page's save button: opens the share screen to save the card as an image (style 0).
 */
public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final EventDetailFragment fragment;

    public ListClickListener(int kind, EventDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareImageActivity.launch(fragment.getActivity(), fragment.dateCardItem, kind);
        AnalyticsLogger.logClickEvent("DetailFragment", "save_image", "Open Share Activity");
    }
}
