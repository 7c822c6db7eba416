/*
 * Dialog button handler that forwards the dialog and the index of the clicked button unchanged to
 * HonorController.onDialogDismiss.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HonorController;

public final class HonorDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HonorController.onDialogDismiss(dialog, which);
    }
}
