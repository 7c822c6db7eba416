/*
 * Click handler for the milestone alert's goto button that opens DetailActivity for the milestone
 * item given at construction, then removes the alert through HomeFragment.clearMilestoneAlert,
 * which also cancels its star animations.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

public final class MilestoneAlertClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final DateCardItem item;

    public MilestoneAlertClickListener(HomeFragment homeFragment, DateCardItem dateCardItem) {
        this.fragment = homeFragment;
        this.item = dateCardItem;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.startWithItem(this.item, this.fragment.getContext());
        HomeFragment.clearMilestoneAlert(this.fragment);
    }
}
