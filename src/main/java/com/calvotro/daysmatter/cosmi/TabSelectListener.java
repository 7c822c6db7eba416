/*
 * Click handler shared by three tab views: it marks only the clicked view as selected and records
 * a step number from 1 to 3 in the fragment's mStep field, chosen by the clicked view's id.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.SyncInitFragment;

public final class TabSelectListener implements View.OnClickListener {
    public final SyncInitFragment fragment;
    public final View firstTab;
    public final View secondTab;
    public final View thirdTab;

    public TabSelectListener(SyncInitFragment fragment, View firstTab, View secondTab, View thirdTab) {
        this.fragment = fragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View view) {
        // All three are cleared before the clicked view is selected, so the earlier choice never
        // stays highlighted.
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        view.setSelected(true);
        // A view whose id matches none of the three tab ids is still marked selected but leaves
        // mStep unchanged.
        if (view.getId() == R.id.btn_tab_mode_0) {
            fragment.mStep = 1;
        } else if (view.getId() == R.id.btn_tab_mode_1) {
            fragment.mStep = 2;
        } else if (view.getId() == R.id.btn_tab_mode_2) {
            fragment.mStep = 3;
        }
    }
}
