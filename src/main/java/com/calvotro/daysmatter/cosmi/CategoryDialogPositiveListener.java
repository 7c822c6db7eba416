/*
 * Dialog button handler that starts the image picker for the EditCategoryFragment with request
 * code 2002 and then closes the dialog.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDialogPositiveListener implements DialogInterface.OnClickListener {
    public final EditCategoryFragment fragment;

    public CategoryDialogPositiveListener(EditCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImagePicker.pickImage(this.fragment, 2002);
        // checkNotNull throws on a null dialog before dismiss is reached.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
