package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;

/**
 * The detail page's add-child button: opens the editor for a new sub-event of the page's event.
 * Free users get at most 5 sub-events; past that the upgrade popup shows instead.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final EventDetailFragment fragment;

    public ClickListener(int kind, EventDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        String parentId = fragment.eventId;
        if (!AppGlobals.isPremiumUser(fragment.getContext()) && ModelPresenter.countByParentId(parentId) >= 5) {
            AppGlobals.showUpgradeDialog(fragment.getActivity(), v);
            return;
        }
        EditActivity.startNewEvent(fragment.getActivity(), parentId, null, System.currentTimeMillis());
    }
}
