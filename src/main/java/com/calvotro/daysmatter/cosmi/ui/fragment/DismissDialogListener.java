/*
 * Click listener that dismisses the LoadingDialog it was built with, whichever view it is attached
 * to.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;

import com.calvotro.daysmatter.cosmi.LoadingDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final LoadingDialog dialog;

    public DismissDialogListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
