/*
 * Click handler for the milestone alert's image button that only dismisses the alert, through
 * HomeFragment.clearMilestoneAlert on the fragment it holds.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class DismissMilestoneClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DismissMilestoneClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.clearMilestoneAlert(this.fragment);
    }
}
