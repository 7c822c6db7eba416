/*
 * Dialog click handler that passes the helper's fileUri, as a string, to onFileResolved; fileUri
 * must be set before the click, since a null value throws when toString() is called.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.net.Uri;

public final class ShareUriDialogListener implements DialogInterface.OnClickListener {
    public final BackupHelper helper;

    public ShareUriDialogListener(BackupHelper backupHelper) {
        this.helper = backupHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupHelper backupHelper = this.helper;
        Uri uri = backupHelper.fileUri;
        String uriString = uri.toString();
        backupHelper.onFileResolved(uriString);
    }
}
