/*
 * Acts as a dialog button handler that opens a second, confirmation dialog warning that an import
 * will overwrite data before it starts. Confirming passes the importer, context, file name and
 * source to a BackupClickListener. The cancel button and dismissing the dialog each hand the same
 * DeleteTask to their own listener.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final V3BackupHelper owner;

    public final Context context;

    public final String fileName;

    public final V3BackupHelper.V3ImportSource source;

    /**
     * Declared as Invokable but cast back to DeleteTask in onClick; the constructor accepts only a
     * DeleteTask, so the cast holds.
     */
    public final Invokable cleanupSource;

    public ConfirmClickListener(final V3BackupHelper importer,
                         final Context context,
                         final String fileName,
                         final V3BackupHelper.V3ImportSource source,
                         final DeleteTask cleanupSource) {
        this.owner = importer;
        this.context = context;
        this.fileName = fileName;
        this.source = source;
        this.cleanupSource = cleanupSource;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        V3BackupHelper importer = owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.confirm_import));
        builder.setMessage(context.getString(R.string.warning_overwrite_data));
        builder.setPositiveButton(context.getString(R.string.now_import), new BackupClickListener(importer, context, fileName, source));
        builder.setNegativeButton(importer.context.getString(R.string.cancel), new ImportCancelCleanupClickListener((DeleteTask) cleanupSource));
        // A back press or a tap outside fires this listener and not the negative button, so both
        // paths need the task.
        builder.setOnCancelListener(new CancelCallbackListener((DeleteTask) cleanupSource));
        builder.create().show();
    }
}
