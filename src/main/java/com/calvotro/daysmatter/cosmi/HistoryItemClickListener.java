/*
 * Row click handler for the history list that opens HistoryDetailActivity with a fade transition,
 * passing the clicked row's id as the position extra.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.activity.HistoryDetailActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryFragment fragment;

    public HistoryItemClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        HistoryFragment historyFragment = this.fragment;
        int defaultPosition = HistoryDetailActivity.DEFAULT_POSITION;
        Context context = historyFragment.getContext();
        // Throws if the fragment is detached and getContext returned null, instead of failing
        // later inside the Intent constructor.
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        // The row id j, not the position i, is sent, narrowed to int; an id above
        // Integer.MAX_VALUE would wrap to a negative value.
        intent.putExtra("VALUE_POSITION", (int) j);
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.cs_activity_fade_enter_anim, R.anim.cs_activity_fade_exit_anim).toBundle());
    }
}
