/*
 * Positive button of the no-password prompt: closes the dialog and launches `LockActivity2` from
 * the archive lock manager.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

public final class LockSettingsDialogListener implements DialogInterface.OnClickListener {
    public final ArchiveLockManagerActivity activity;

    public LockSettingsDialogListener(ArchiveLockManagerActivity archiveLockManagerActivity) {
        this.activity = archiveLockManagerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
        // The dialog is dismissed before the new activity is launched.
        dialog.dismiss();
        LockActivity2.Launcher launcher = LockActivity2.Launcher;
        Intrinsics.checkNotNullParameter(this.activity, "context");
        // The arguments are passed through unchanged to `LockActivity2.Launcher.launch`, with the
        // manager activity as the context.
        LockActivity2.Launcher.launch(this.activity, 1, 1, Boolean.FALSE, null);
    }
}
