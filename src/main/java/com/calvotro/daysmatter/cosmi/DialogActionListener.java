/*
 * Dialog click handler whose action depends on kind. Kind 0 treats target as a BackupHelper and
 * passes the string form of its fileUri to onFileResolved. Every other kind dismisses the dialog
 * first and then invokes target as a Kotlin Function0.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                BackupHelper backupHelper = (BackupHelper) this.target;
                Intrinsics.checkNotNullParameter(backupHelper, "this$0");
                Uri uri = backupHelper.fileUri;
                // Intrinsics.checkNotNull throws a NullPointerException when fileUri has not been
                // set, so onFileResolved is never reached with a missing URI.
                Intrinsics.checkNotNull(uri);
                String uriText = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriText, "toString(...)");
                backupHelper.onFileResolved(uriText);
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                ((Function0) this.target).invoke();
                return;
        }
    }
}
