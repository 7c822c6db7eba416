/*
 * Dialog button handler that dismisses the dialog first and then calls onSaveClick on the
 * fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Dismisses the dialog, then saves the edited event.
 */
public final class SaveClickListener implements android.content.DialogInterface.OnClickListener {

    public final EditFragment fragment;

    public SaveClickListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        fragment.onSaveClick();
    }
}
