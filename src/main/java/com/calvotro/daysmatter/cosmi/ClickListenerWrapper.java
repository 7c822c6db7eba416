package com.calvotro.daysmatter.cosmi;

import android.view.View;

import java.util.ArrayList;

/**
 * The detail page's big-days button: lists the event's big days (day counts and anniversaries)
 * under the card, or, pressed again, its sub-events.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final int kind;
    public final EventDetailFragment fragment;
    public boolean showingBigDays;

    public ClickListenerWrapper(int kind, EventDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded()) {
            return;
        }
        showingBigDays = !showingBigDays;
        if (!showingBigDays) {
            fragment.loadEntries();
            return;
        }
        ArrayList bigDays = DateEventHelper.buildRepeatCards(fragment.getContext(), fragment.dateCardItem, kind);
        fragment.viewBinding.recyclerView.setVisibility(View.VISIBLE);
        fragment.entryAdapter.items = bigDays;
        fragment.entryAdapter.notifyDataSetChanged();
    }
}
