/*
 * Mirrors the trash adapter's selection state onto the activity's buttons. The revert button
 * switches between a filled "selected" look and a primary "select" look, the select-all button
 * tracks whether everything is selected, and an emptied list shows the empty state.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import com.calvotro.daysmatter.cosmi.ArchiveListAdapter;
import com.calvotro.clhaze.R;

public final class TrashActivityCallback implements ArchiveListAdapter.ArchiveLockSwitchListener {
    public final TrashActivity activity;

    public TrashActivityCallback(TrashActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSelectionChanged(boolean selected) {
        // TrashClickListener reads this selected flag to decide whether a tap on the revert button
        // restores the chosen items.
        activity.mTextRevert.setSelected(selected);
        if (selected) {
            activity.mTextRevert.setText(R.string.btn_selected);
            activity.mTextRevert.setTextColor(activity.getResources().getColor(R.color.white));
            activity.mTextRevert.setBackgroundResource(R.drawable.selector_button);
        } else {
            activity.mTextRevert.setText(R.string.btn_select);
            activity.mTextRevert.setBackgroundResource(R.drawable.selector_primary);
            activity.mTextRevert.setTextColor(activity.getResources().getColor(R.color.theme_Primary));
        }
    }

    @Override
    public final void onSelectAllChanged(boolean selected) {
        activity.mTextSelectAll.setSelected(selected);
    }

    @Override
    public final void onListEmpty() {
        activity.showEmptyState();
    }
}
