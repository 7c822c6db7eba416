package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final SyncInitFragment2 owner;

    public ItemClickDispatcher(SyncInitFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SyncInitFragment2 fragment = this.owner;
        // The listener is read at click time and may be null; then the click does nothing.
        SyncInitFragment2.SyncCallback listener = fragment.callback;
        if (listener != null)
            listener.onOptionSelected(fragment.pageType, 0, true);
    }
}
