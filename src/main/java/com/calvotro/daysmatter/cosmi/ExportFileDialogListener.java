package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Exports the helper's file and fileUri under fileName; both are read at click time, not
 * when the dialog was built.
 */
public final class ExportFileDialogListener implements DialogInterface.OnClickListener {
    public final Activity parentToShow;
    public final String fileName;
    public final BackupHelper helper;

    public ExportFileDialogListener(BackupHelper backupHelper, Activity activity, String fileName) {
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
