package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ItemClickForwarder implements View.OnClickListener {
    public final SyncInitFragment2 owner;

    public ItemClickForwarder(SyncInitFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SyncInitFragment2 owner = this.owner;
        int i = owner.currentStep;
        SyncInitFragment2.SyncCallback syncCallback = owner.callback;
        if (syncCallback != null) {
            syncCallback.onOptionSelected(owner.pageType, i, true);
        }
    }
}
