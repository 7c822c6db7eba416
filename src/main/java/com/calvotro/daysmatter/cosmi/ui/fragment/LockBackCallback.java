/*
 * Back-press callback, enabled from construction, that sends each back press to the edit
 * fragment's discard dialog instead of the default navigation while enabled.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import androidx.activity.OnBackPressedCallback;

public final class LockBackCallback extends OnBackPressedCallback {

    public final EditFragment fragment;

    public LockBackCallback(EditFragment fragment) {
        super(true); // Default state: enabled
        this.fragment = fragment;
    }


    @Override
    public final void handleOnBackPressed() {
        fragment.showDiscardDialog(null);
    }
}
