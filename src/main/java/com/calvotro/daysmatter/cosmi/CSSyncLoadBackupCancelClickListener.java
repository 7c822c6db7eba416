/*
 * Reports a cancel tap on the load-backup page to the host's SyncCallback, passing the page type,
 * the chosen option (currentStep) and false.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class CSSyncLoadBackupCancelClickListener implements View.OnClickListener {
    public final CSSyncInitFragment owner;

    public CSSyncLoadBackupCancelClickListener(CSSyncInitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CSSyncInitFragment fragment = this.owner;
        int step = fragment.currentStep;
        CSSyncInitFragment.SyncCallback callback = fragment.callback;
        // Null once the fragment is detached, or if the host does not implement SyncCallback.
        if (callback != null) {
            callback.onOptionSelected(fragment.pageType, step, false);
        }

    }
}
