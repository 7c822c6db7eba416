/*
 * Click handler for the home add button that opens EditActivity for a new event in the fragment's
 * currentCategoryId, read at click time, passing null, true and 0L.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;

public final class HomeAddClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeAddClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        EditActivity.startNewEventInCategory(this.fragment.getActivity(), null, this.fragment.currentCategoryId, true, 0L);
    }
}
