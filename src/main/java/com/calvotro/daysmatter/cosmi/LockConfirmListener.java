/*
 * Dialog button handler that sets pendingLockRetry before it dismisses the dialog and starts
 * LockActivity2 for a result. This order means the flag is already set when that result returns to
 * the fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Marks the lock as confirmed and opens {@link LockActivity2}.
 */
public final class LockConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final EditFragment fragment;

    public LockConfirmListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        EditFragment fragment = this.fragment;
        fragment.pendingLockRetry = true;
        dialog.dismiss();
        LockActivity2.Launcher.launchForResult(fragment);
    }
}
