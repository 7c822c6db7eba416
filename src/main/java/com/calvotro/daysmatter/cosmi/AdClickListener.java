/*
 * Click handler for a single ad entry in the history fragment: each click opens that ad's URL with
 * a VIEW intent, started from the fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment;

public final class AdClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final int index;

    public AdClickListener(HistoryFragment historyFragment, int index) {
        fragment = historyFragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The ad is looked up by the stored index when the click happens, so the fragment's
        // current adModels array is read. An index past its end throws.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(fragment.adModels[index].getUrl()));
        fragment.startActivity(intent);
    }
}
