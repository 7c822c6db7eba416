/*
 * Click listener that reports the owning sync fragment's page type and current step to its
 * callback as a selected option.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ItemClickForwarder implements View.OnClickListener {
    public final CSSyncInitFragment owner;

    public ItemClickForwarder(CSSyncInitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CSSyncInitFragment owner = this.owner;
        // The step is read at click time, so it reflects the fragment's current step.
        int i = owner.currentStep;
        CSSyncInitFragment.SyncCallback syncCallback = owner.callback;
        // With no callback attached, the click does nothing.
        if (syncCallback != null) {
            syncCallback.onOptionSelected(owner.pageType, i, true);
        }
    }
}
