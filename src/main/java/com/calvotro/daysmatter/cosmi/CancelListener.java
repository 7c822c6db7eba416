/*
 * Bridges Android's dialog cancel callback to a DeleteTask: whenever the dialog is cancelled,
 * onCancel runs the task given at construction, whichever dialog fired.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DeleteTask onCancelAction;

    public CancelListener(DeleteTask onCancel) {
        this.onCancelAction = onCancel;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.onCancelAction.invoke();
    }
}
