/*
 * Dialog button handler that clears the category editor's image preview and marks the custom
 * background for deletion through backgroundUrl.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

public final class ClearImageListener implements DialogInterface.OnClickListener {
    public final EditCategoryFragment fragment;

    public ClearImageListener(EditCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageView imagePreview = this.fragment.mImagePreView;
        Intrinsics.checkNotNull(imagePreview);
        // A null bitmap empties the preview. checkNotNull above throws first if the preview view
        // was never set.
        imagePreview.setImageBitmap(null);
        // This marker string replaces the background URL after the preview is cleared.
        this.fragment.backgroundUrl = "CUSTOM_BG_URL_DELETE";
    }

}
