/*
 * Deletes a backup when its dialog button is clicked, then reports completion to the optional
 * callback. The Android version picks the handle: the File below Android 10, the content URI
 * string from 10 on, and the other one is ignored. Either may be null, in which case nothing is
 * deleted but the callback still runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final BackupHelper.BackupDeletedCallback callback;
    public final File file;
    public final BackupHelper helper;
    public final String uriString;

    public DeleteFileDialogListener(File file, String uriString, BackupHelper backupHelper, BackupHelper.BackupDeletedCallback callback, Activity activity) {
        this.file = file;
        this.uriString = uriString;
        this.helper = backupHelper;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupHelper backupHelper = this.helper;
        // Before Android 10 the backup is a plain file, later it lives behind a content URI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = this.file;
            if (file != null) {
                // delete() returns false instead of throwing when it cannot remove the file;
                // either way the code goes on to the callback.
                file.delete();
            }
        } else {
            String uriString = this.uriString;
            if (uriString != null) {
                Context context = backupHelper.context;
                if (context != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver != null) {
                        Uri uri = Uri.parse(uriString);
                        try {
                            contentResolver.delete(uri, null, null);
                        } catch (Exception e) {
                            // Only a thrown exception counts as failure here: it shows a short
                            // toast and returns before the callback, so onComplete is not called.
                            // A delete that matches no rows returns normally and still completes.
                            Toast.makeText(this.activity, com.calvotro.clover_app.R.string.delete_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        BackupHelper.BackupDeletedCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
