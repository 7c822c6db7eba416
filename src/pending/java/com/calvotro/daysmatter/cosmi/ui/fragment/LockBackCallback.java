package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.CancellableTask;

/**
 * Created enabled, so every dispatched back event opens the edit fragment's discard dialog.
 */
public final class LockBackCallback extends CancellableTask {

    public final EditFragment fragment;

    public LockBackCallback(EditFragment fragment) {
        super(true); // Default state: enabled
        this.fragment = fragment;
    }


    @Override
    public final void dispatch() {
        fragment.showDiscardDialog(null);
    }
}
