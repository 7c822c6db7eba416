/*
 * Single-selection click handler for three tab views: a click clears the selected state on all
 * three, marks the clicked view, and records a step number from 1 to 3 on the shared fragment by
 * matching the view id.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;

public final class TabClickListener implements View.OnClickListener {
    public final CSSyncInitFragment tabState;
    public final ViewGroup firstTab;
    public final ViewGroup secondTab;
    public final ViewGroup thirdTab;

    public TabClickListener(CSSyncInitFragment tabState, ViewGroup firstTab, ViewGroup secondTab, ViewGroup thirdTab) {
        this.tabState = tabState;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View view) {
        // Clearing all three first leaves only the clicked tab selected, even when a different tab
        // was selected before.
        this.firstTab.setSelected(false);
        this.secondTab.setSelected(false);
        this.thirdTab.setSelected(false);
        view.setSelected(true);
        if (view.getId() == com.calvotro.clover_cloud.R.id.item_1) {
            this.tabState.currentStep = 1;
        } else if (view.getId() == com.calvotro.clover_cloud.R.id.item_2) {
            this.tabState.currentStep = 2;
        } else if (view.getId() == com.calvotro.clover_cloud.R.id.item_3) {
            this.tabState.currentStep = 3;
        }
    }
}
