/*
 * Opens `DetailActivity` when a row of the archived event list is clicked, passing the fragment's
 * items and the clicked position.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final ArchivedEventListFragment fragment;

    public DetailItemClickListener(ArchivedEventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ArchivedEventListFragment styleListFragment2 = this.fragment;
        // If the fragment has no items yet, the click is ignored.
        if (styleListFragment2.getItems() != null) {
            // The items are copied into a new `ArrayList`, so `DetailActivity` gets its own list;
            // `position` indexes into that copy.
            DetailActivity.start(styleListFragment2.getContext(), new ArrayList<>((Collection) styleListFragment2.getItems()), position);
        }
    }
}
