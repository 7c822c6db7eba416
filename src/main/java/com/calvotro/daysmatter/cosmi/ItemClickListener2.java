package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final SyncInitFragment2 owner;

    public ItemClickListener2(SyncInitFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SyncInitFragment2 fragment = this.owner;
        int step = fragment.currentStep;
        SyncInitFragment2.SyncCallback callback = fragment.callback;
        if (callback != null) {
            callback.onOptionSelected(fragment.pageType, step, false);
        }

    }
}
