/*
 * Dialog click handler that flags the owning fragment as awaiting a share result, closes the
 * dialog and then starts the lock screen for a result from that fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

public final class ConfirmLockListener implements DialogInterface.OnClickListener {

    public final EventDetailFragment owner;

    public ConfirmLockListener(final EventDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final EventDetailFragment fragment = owner;
        // The flag is set before the launch, so it is already in place by the time the lock screen
        // is started.
        fragment.pendingShareResult = true;
        dialog.dismiss();
        final LockActivity2.Launcher launcher = LockActivity2.Launcher;
        LockActivity2.Launcher.launchForResult(fragment);
    }
}
