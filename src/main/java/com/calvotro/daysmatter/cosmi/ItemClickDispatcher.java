/*
 * Forwards a click to the owning fragment's sync callback, reporting the fragment's page type with
 * option 0 and true; nothing happens when no callback is set.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final CSSyncInitFragment owner;

    public ItemClickDispatcher(CSSyncInitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CSSyncInitFragment fragment = this.owner;
        CSSyncInitFragment.SyncCallback listener = fragment.callback;
        if (listener != null)
            listener.onOptionSelected(fragment.pageType, 0, true);
    }
}
