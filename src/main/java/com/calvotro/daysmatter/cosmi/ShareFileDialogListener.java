/*
 * Dialog click handler that exports the backup through BackupHelper.exportFile, with the activity
 * given at construction as the parent. Its click code matches ExportFileDialogListener line for
 * line, so a change to one does not reach the other.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Same as ExportFileDialogListener: exports the helper's current file and fileUri under
 * fileName at click time.
 */
public final class ShareFileDialogListener implements DialogInterface.OnClickListener {
    public final BackupHelper helper;
    public final Activity parentToShow;
    public final String fileName;

    public ShareFileDialogListener(BackupHelper backupHelper, Activity activity, String fileName) {
        this.helper = backupHelper;
        this.parentToShow = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupHelper backupHelper = this.helper;
        backupHelper.exportFile(this.parentToShow, backupHelper.file, backupHelper.fileUri, this.fileName);
    }
}
